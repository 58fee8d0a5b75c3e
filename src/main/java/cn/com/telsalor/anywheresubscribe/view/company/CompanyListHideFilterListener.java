/*
 * Closes the filter panel of CompanyListActivity when tapped, without changing the category, the
 * sort or the loaded list.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

class CompanyListHideFilterListener implements View.OnClickListener {
	final CompanyListActivity activity;

	CompanyListHideFilterListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.filterLayout.setVisibility(View.GONE);
	}
}
