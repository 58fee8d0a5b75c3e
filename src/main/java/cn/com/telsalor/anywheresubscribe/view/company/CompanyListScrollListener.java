/*
 * Loads the next company page when the list stops scrolling at its end. onScroll records whether
 * the last row is visible, and onScrollStateChanged acts on that once scrolling is idle and
 * loading is true.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.widget.AbsListView;

import cn.com.telsalor.anywheresubscribe.R;

class CompanyListScrollListener implements AbsListView.OnScrollListener {
	final CompanyListActivity activity;

	CompanyListScrollListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with rows 10 to 19 of 20 visible, 10 + 10 == 20, so hasMore is true.
		activity.hasMore = firstVisibleItem + visibleItemCount == totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((activity.hasMore) && (scrollState == SCROLL_STATE_IDLE)
				&& (activity.loading)) {
			// total holds the reply's finish value: 0 means more pages remain, and any other value
			// shows the last-page toast instead.
			if (activity.total == 0) {
				activity.loadCompanies(false);
			} else {
				activity.showToast(activity.getResources().getString(
						R.string.last));
			}
		}
	}
}
