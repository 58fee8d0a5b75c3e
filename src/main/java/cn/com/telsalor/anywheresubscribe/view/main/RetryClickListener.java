/*
 * Tapping the no-data panel reloads from page 0 as a refresh, so the response replaces the current
 * items.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
	RetryClickListener(ActionListFragment fragment) {
		host = fragment;
	}
	public void onClick(View view) {
		host.page = 0;
		host.loadData( true);
	}
	final ActionListFragment host;
}
