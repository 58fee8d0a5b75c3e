/*
 * Keeps the CommentListActivity passed in at construction and sends every click to its
 * finishCurrentActivity; nothing else in the activity is read or changed.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A click closes the current comment screen.
 */
class CommentListBackListener implements OnClickListener {

    final CommentListActivity activity;

    CommentListBackListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCurrentActivity();
    }

}
