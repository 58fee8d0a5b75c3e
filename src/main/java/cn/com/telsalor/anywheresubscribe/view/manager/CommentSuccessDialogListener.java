package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.DialogInterface;

class CommentSuccessDialogListener implements DialogInterface.OnClickListener {
	final CommentCallback callback;

	CommentSuccessDialogListener(CommentCallback paramCommentCallback) {
		callback = paramCommentCallback;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		callback.activity.finishCurrentActivity();
	}
}
