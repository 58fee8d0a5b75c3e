/*
 * Head-bar back action for the result screen: any click finishes ViolateInformationActivity
 * through finishCurrentActivity.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.view.View;

class InformationBackListener implements View.OnClickListener {
	
	final ViolateInformationActivity activity;
	
	InformationBackListener(ViolateInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishCurrentActivity();
	}
}
