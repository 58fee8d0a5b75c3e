package cn.com.telsalor.anywheresubscribe.view.violate;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {

	final QueryCallback callback;

	ConfirmDialogListener(QueryCallback queryCallback) {
		callback = queryCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.finishCurrentActivity();
	}
}
