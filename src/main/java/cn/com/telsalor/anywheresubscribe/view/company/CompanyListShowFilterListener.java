/*
 * Opens the filter panel with the area list (leftList) shown and the sort list made invisible; the
 * sort button's listener does the reverse.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

class CompanyListShowFilterListener implements View.OnClickListener {
	final CompanyListActivity activity;

	CompanyListShowFilterListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.filterLayout.setVisibility(View.VISIBLE);
		activity.leftList.setVisibility(View.VISIBLE);
		activity.rightList.setVisibility(View.INVISIBLE);
	}
}
