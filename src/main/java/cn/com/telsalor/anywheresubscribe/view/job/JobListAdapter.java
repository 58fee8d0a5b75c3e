/*
 * Supplies one row per entry of the application-wide job list, reading the count and row data
 * straight from that list instead of keeping its own copy. Rows show name, education, salary and
 * address, each prefixed with a label resource. Rows are reused through a JobViewHolder stored as
 * the row tag, so findViewById runs only when a row is first inflated. Any change to the list must
 * be followed by notifyDataSetChanged, as JobListCallback does.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.JobModel;

class JobListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final JobListActivity activity;

	JobListAdapter(JobListActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count follows the shared list, so the list view sees new entries only after
		// notifyDataSetChanged.
		return BaseApplication.getInstance().getListNine().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		JobViewHolder viewHolder;
		// A recycled row already carries its holder in its tag; only fresh rows are inflated and
		// looked up.
		if (convertView == null) {
			viewHolder = new JobViewHolder(this);
			convertView = inflater.inflate(R.layout.item_list_for_job, null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.item_list_for_job_name);
			// Bold is set once at inflation and stays on reused rows.
			viewHolder.nameView.getPaint().setFakeBoldText(true);
			viewHolder.educView = (TextView) convertView
					.findViewById(R.id.item_list_for_job_education);
			viewHolder.moneyView = (TextView) convertView
					.findViewById(R.id.item_list_for_job_money);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.item_list_for_job_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (JobViewHolder) convertView.getTag();
		}
		// Every bind overwrites all four texts, so recycled rows never keep values from an earlier
		// position.
		viewHolder.nameView.setText(activity.getResources().getString(
				R.string.job_name)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(position)).getJobName());
		viewHolder.educView.setText(activity.getResources().getString(
				R.string.educ)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(position)).getJobEduc());
		viewHolder.moneyView.setText(activity.getResources().getString(
				R.string.money)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(position)).getJobSalary());
		viewHolder.addressView.setText(activity.getResources().getString(
				R.string.address)
				+ ((JobModel) BaseApplication.getInstance().getListNine()
						.get(position)).getJobAddress());
		return convertView;
	}
}
