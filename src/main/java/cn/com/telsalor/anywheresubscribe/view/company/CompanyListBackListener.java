/*
 * Back-button click handler for CompanyListActivity; a tap calls finishCurrentActivity to close
 * the list screen.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

class CompanyListBackListener implements View.OnClickListener {
	final CompanyListActivity activity;

	CompanyListBackListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
