/*
 * Loads the next search page when the list stops scrolling at its end. onScroll records whether
 * the last row is visible, and onScrollStateChanged acts on that once scrolling is idle and
 * loading is true.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.widget.AbsListView;

import cn.com.telsalor.anywheresubscribe.R;

class SearchCompanyScrollListener implements AbsListView.OnScrollListener {
	final SearchCompanyActivity activity;

	SearchCompanyScrollListener(SearchCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.hasMore = firstVisibleItem + visibleItemCount == totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((activity.hasMore) && (scrollState == SCROLL_STATE_IDLE)
				&& (activity.loading)) {
			// total holds the reply's finish value: 0 requests the next page with refresh=false,
			// and any other value shows the last-page toast.
			if (activity.total == 0) {
				activity.loadCompanies(false);
			} else {
				activity.showToast(activity.getResources().getString(
						R.string.last));
			}
		}
	}
}
