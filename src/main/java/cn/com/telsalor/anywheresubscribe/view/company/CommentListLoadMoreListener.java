package cn.com.telsalor.anywheresubscribe.view.company;

import cn.com.telsalor.anywheresubscribe.util.RefreshListener;

/**
 * Load-more hook; it passes true to requestComments, whereas the scroll listener passes false.
 */
class CommentListLoadMoreListener implements RefreshListener {

    final CommentListActivity activity;

    CommentListLoadMoreListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        activity.requestComments(true);
    }

}
