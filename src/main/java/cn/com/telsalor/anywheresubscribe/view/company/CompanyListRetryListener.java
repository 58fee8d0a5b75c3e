/*
 * Retry button handler: like a pull-to-refresh, it resets page to 0 and reloads the company list
 * with refresh=true.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

class CompanyListRetryListener implements View.OnClickListener {
	final CompanyListActivity activity;

	CompanyListRetryListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.page = 0;
		activity.loadCompanies(true);
	}
}
