/*
 * Head-bar back action for the query screen: any click finishes ViolateInquireActivity through
 * finishCurrentActivity.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.view.View;

class InquireBackListener implements View.OnClickListener {

	final ViolateInquireActivity activity;
	
	InquireBackListener(ViolateInquireActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishCurrentActivity();
	}
}
