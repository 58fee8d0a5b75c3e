/*
 * Caches a left-list row's container and name views, which LeftListAdapter stores as the row's
 * tag.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class LeftViewHolder {
    final LeftListAdapter adapter;

    LeftViewHolder(LeftListAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout layout;
    TextView name;
}
