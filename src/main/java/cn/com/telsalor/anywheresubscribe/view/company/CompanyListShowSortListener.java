/*
 * Opens the filter panel with the sort list (rightList) shown and the area list made invisible;
 * the filter button's listener does the reverse.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

class CompanyListShowSortListener implements View.OnClickListener {
	final CompanyListActivity activity;

	CompanyListShowSortListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.filterLayout.setVisibility(View.VISIBLE);
		activity.leftList.setVisibility(View.INVISIBLE);
		activity.rightList.setVisibility(View.VISIBLE);
	}
}
