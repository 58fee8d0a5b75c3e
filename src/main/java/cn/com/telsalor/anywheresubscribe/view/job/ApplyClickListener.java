/*
 * Opens the application form for the job currently shown, passing the same list index under the
 * "number" extra so the form reads the same shared job entry.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.content.Intent;
import android.view.View;

class ApplyClickListener implements View.OnClickListener {
	final JobInformationActivity activity;

	ApplyClickListener(JobInformationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ApplyForPostActivity.class);
		intent.putExtra("number", activity.jobIndex);
		activity.startActivity(intent);
		activity.animateEnter();
	}
}
