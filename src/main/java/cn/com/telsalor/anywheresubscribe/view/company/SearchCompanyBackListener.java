/*
 * Back-button click handler for SearchCompanyActivity; a tap calls finishCurrentActivity to close
 * the search screen.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

class SearchCompanyBackListener implements View.OnClickListener {
	final SearchCompanyActivity activity;

	SearchCompanyBackListener(SearchCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishCurrentActivity();
	}
}
