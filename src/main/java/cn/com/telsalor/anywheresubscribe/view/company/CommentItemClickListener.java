/*
 * Receives taps on comment list rows; the handler is empty, so a tap has no effect.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class CommentItemClickListener implements OnItemClickListener {

    final CommentListActivity activity;

    CommentItemClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    }

}
