/*
 * Holds the four text views of one job row so a recycled row can be rebound without looking them
 * up again.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.widget.TextView;

class JobViewHolder {
	TextView nameView;
	TextView educView;
	TextView moneyView;
	TextView addressView;

	final JobListAdapter adapter;
	JobViewHolder(JobListAdapter adapter){ this.adapter = adapter; }
}
