/*
 * Drives paging of the comment list. onScroll records whether the last row is on screen. When
 * scrolling stops there while loading is true, the listener requests another page if total is 0,
 * and otherwise shows the end-of-list notice.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import cn.com.telsalor.anywheresubscribe.R;

class CommentListScrollListener implements OnScrollListener {

    final CommentListActivity activity;

    CommentListScrollListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // For example, a first visible row of 5 with 10 rows visible out of 15 in total gives 5 +
        // 10 = 15, so the bottom is reached.
        activity.hasMore = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.hasMore && scrollState == SCROLL_STATE_IDLE && activity.loading) {
            if (activity.total == 0) {
                activity.requestComments(false);
            } else {
                activity.showToast(activity.getResources().getString(R.string.last));
            }
        }
    }

}
