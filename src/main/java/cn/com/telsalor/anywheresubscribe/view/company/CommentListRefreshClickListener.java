package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A click closes the current comment screen.
 */
class CommentListRefreshClickListener implements OnClickListener {

    final CommentListActivity activity;

    CommentListRefreshClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCurrentActivity();
    }

}
