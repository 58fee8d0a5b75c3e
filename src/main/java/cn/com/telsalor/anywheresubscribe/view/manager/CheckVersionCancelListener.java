package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.DialogInterface;

class CheckVersionCancelListener implements DialogInterface.OnClickListener {
	final CheckVersionCallback callback;

	CheckVersionCancelListener(CheckVersionCallback paramCheckVersionCallback) {
		callback = paramCheckVersionCallback;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
	}
}
