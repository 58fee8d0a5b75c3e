/*
 * Closes the application form when its head bar back area is clicked, by asking the owning
 * activity to finish itself.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.view.View;

class ApplyBackListener implements View.OnClickListener {
	final ApplyForPostActivity activity;

	ApplyBackListener(ApplyForPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
