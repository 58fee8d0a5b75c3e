/*
 * Pull-to-refresh handler for search: with a non-blank trimmed keyword it stores that keyword and
 * reloads page 0 with refresh=true; otherwise it only ends the refresh.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import cn.com.telsalor.anywheresubscribe.util.RefreshListener;

class SearchCompanyReloadListener implements RefreshListener {
	final SearchCompanyActivity activity;

	SearchCompanyReloadListener(SearchCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		String keyword = activity.searchEdit.getText().toString().trim();
		if (!keyword.equals("")) {
			activity.keyword = keyword;
			activity.page = 0;
			activity.loadCompanies(true);
		} else {
			activity.refreshableView.refresh();
		}
	}
}
