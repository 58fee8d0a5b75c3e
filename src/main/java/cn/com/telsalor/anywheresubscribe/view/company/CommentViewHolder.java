/*
 * Caches a comment row's two text views so CommentListAdapter can rebind recycled rows without
 * looking them up again.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.widget.TextView;

class CommentViewHolder {

    TextView contentView;

    TextView timeView;

    final CommentListAdapter adapter;

    CommentViewHolder(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

}
