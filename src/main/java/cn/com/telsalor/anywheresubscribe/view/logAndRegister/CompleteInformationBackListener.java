/*
 * Back button handler for CompleteInformationActivity: a tap calls finishCurrentActivity on the
 * activity it was built with.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.view.View;

class CompleteInformationBackListener implements View.OnClickListener {

	final CompleteInformationActivity activity;

	CompleteInformationBackListener(CompleteInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.finishCurrentActivity();
	}
}
