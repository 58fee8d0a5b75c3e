/*
 * Go-back button of the comment success dialog; it reaches the comment screen through the callback
 * that built the dialog and finishes it.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.DialogInterface;

class CommentSuccessDialogListener implements DialogInterface.OnClickListener {
	final CommentCallback callback;

	CommentSuccessDialogListener(CommentCallback commentCallback) {
		callback = commentCallback;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		callback.activity.finishCurrentActivity();
	}
}
