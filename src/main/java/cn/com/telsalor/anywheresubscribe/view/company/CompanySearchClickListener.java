/*
 * Search button handler for the company list: it opens SearchCompanyActivity with no extras and
 * plays the enter animation.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Intent;
import android.view.View;

class CompanySearchClickListener implements View.OnClickListener {
	final CompanyListActivity activity;

	CompanySearchClickListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchCompanyActivity.class));
		activity.animateEnter();
	}
}
