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
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Intent intent = new Intent(activity, JobInformationActivity.class);
		intent.putExtra("number", i);
		activity.startActivity(intent);
		activity.animateEnter();
	}
}
