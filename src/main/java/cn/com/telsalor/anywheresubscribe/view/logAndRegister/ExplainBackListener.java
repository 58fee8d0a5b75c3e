/*
 * Back button handler for ExplainActivity: a tap calls finishCurrentActivity on the activity it
 * was built with.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.view.View;

class ExplainBackListener implements View.OnClickListener {

	final ExplainActivity activity;

	ExplainBackListener(ExplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.finishCurrentActivity();
	}
}
