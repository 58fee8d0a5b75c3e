/*
 * Finishes the job list screen when its head bar back area is clicked.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.view.View;

class JobListBackListener implements View.OnClickListener {
	final JobListActivity activity;

	JobListBackListener(JobListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishCurrentActivity();
	}
}
