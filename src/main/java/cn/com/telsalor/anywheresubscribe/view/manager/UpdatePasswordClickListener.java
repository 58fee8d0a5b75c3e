package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class UpdatePasswordClickListener implements View.OnClickListener {
	final UpdatePasswordActivity activity;

	UpdatePasswordClickListener(UpdatePasswordActivity paramUpdatePasswordActivity) {
		activity = paramUpdatePasswordActivity;
	}

	public void onClick(View paramView) {
		activity.finishCurrentActivity();
	}
}
