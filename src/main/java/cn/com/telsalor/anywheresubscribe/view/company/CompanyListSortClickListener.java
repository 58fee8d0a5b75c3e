/*
 * Handles a tap in the sort list. It always hides the filter panel; unless the tapped entry is
 * already the active sort, it sets listType, updates the label and reloads from page 0.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class CompanyListSortClickListener implements AdapterView.OnItemClickListener {
	final CompanyListActivity activity;

	CompanyListSortClickListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		activity.filterLayout.setVisibility(View.GONE);
		// Position 0 maps to listType 2 and position 1 to listType 1. Other positions change the
		// label and reload but keep listType.
		if ((position != 0 || activity.listType != 2)
				&& (position != 1 || activity.listType != 1)) {
			activity.classText
					.setText(BaseApplication.getInstance()
							.getListTwo().get(position).getUrl());
			if (position == 0) {
				activity.listType = 2;
			} else if (position == 1) {
				activity.listType = 1;
			}
			activity.page = 0;
			activity.companies.clear();
			activity.showCompanies();
			activity.loadCompanies(true);
		}
	}
}
