/*
 * Click handler for the cancel button of the update dialog; its onClick does nothing, so the
 * button only dismisses the dialog.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.DialogInterface;

class CheckVersionCancelListener implements DialogInterface.OnClickListener {
	final CheckVersionCallback callback;

	CheckVersionCancelListener(CheckVersionCallback checkVersionCallback) {
		callback = checkVersionCallback;
	}

	public void onClick(DialogInterface dialog,
			int which) {
	}
}
