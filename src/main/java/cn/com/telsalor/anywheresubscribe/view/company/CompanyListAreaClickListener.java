/*
 * Handles a tap in the area list of the company list filter. It always hides the filter; when the
 * chosen entry differs from the current category, it switches to that category and reloads from
 * page 0.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class CompanyListAreaClickListener implements AdapterView.OnItemClickListener {
	final CompanyListActivity activity;

	CompanyListAreaClickListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		activity.filterLayout.setVisibility(View.GONE);
		// Each listOne entry's title holds the category number as text and its url holds the shown
		// label. Tapping the current category, such as title "3" while category is 3, only hides
		// the filter.
		if (activity.category != Integer
				.parseInt(BaseApplication.getInstance()
						.getListOne().get(position).getTitle())) {
			activity.areaText
					.setText(BaseApplication.getInstance()
							.getListOne().get(position).getUrl());
			// The header reads area/city, with the city taken from the choice_city preference.
			activity.titleText
					.setText(BaseApplication.getInstance()
							.getListOne().get(position).getUrl()
							+ "/"
							+ BaseApplication.getInstance().getPrefs()
									.getString("choice_city"));
			activity.category = Integer
					.parseInt(BaseApplication.getInstance()
							.getListOne().get(position).getTitle());
			// The list is cleared and shown empty before reloading page 0.
			activity.page = 0;
			activity.companies.clear();
			activity.showCompanies();
			activity.loadCompanies(true);
		}
	}
}
