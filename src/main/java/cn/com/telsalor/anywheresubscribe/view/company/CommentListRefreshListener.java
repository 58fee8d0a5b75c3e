/*
 * Sets the activity's page counter back to 0 before requesting comments, so each pull asks for the
 * first page again instead of the next one.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import cn.com.telsalor.anywheresubscribe.util.RefreshListener;

/**
 * Pull-to-refresh hook; it passes true to requestComments, whereas the scroll listener passes false.
 */
class CommentListRefreshListener implements RefreshListener {

    final CommentListActivity activity;

    CommentListRefreshListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        activity.requestComments(true);
    }

}
