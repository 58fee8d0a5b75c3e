/*
 * Back-button click handler for ActionInfoActivity: a tap closes the screen by calling its
 * finishCurrentActivity method.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

class ActionInfoBackListener implements View.OnClickListener {
	final ActionInfoActivity activity;

	ActionInfoBackListener(ActionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishCurrentActivity();
	}
}
