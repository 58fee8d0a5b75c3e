/*
 * Pull-to-refresh handler for the company list: it resets page to 0 and reloads with refresh=true,
 * so the reply replaces the list.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import cn.com.telsalor.anywheresubscribe.util.RefreshListener;

class CompanyListReloadListener implements RefreshListener {
	final CompanyListActivity activity;

	CompanyListReloadListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 0;
		activity.loadCompanies(true);
	}
}
