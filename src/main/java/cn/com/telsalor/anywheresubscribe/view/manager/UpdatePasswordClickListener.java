/*
 * Back-button handler for the change-password screen; it finishes that activity through
 * finishCurrentActivity.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class UpdatePasswordClickListener implements View.OnClickListener {
	final UpdatePasswordActivity activity;

	UpdatePasswordClickListener(UpdatePasswordActivity updatePasswordActivity) {
		activity = updatePasswordActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
