/*
 * Opens the detail screen for a tapped job row, passing the row position as the "number" extra;
 * this works because adapter rows map one-to-one onto the shared job list indices.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JobItemClickListener implements AdapterView.OnItemClickListener {
	final JobListActivity activity;

	JobItemClickListener(JobListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, JobInformationActivity.class);
		intent.putExtra("number", position);
		activity.startActivity(intent);
		activity.animateEnter();
	}
}
