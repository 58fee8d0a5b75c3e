/*
 * Caches one order row's views, found once on inflation and kept as the row's tag. getView
 * rewrites them on every bind.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {

    final OrderListAdapter adapter;

    OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView name;
    TextView time;
    TextView number;
    TextView numberText;
    TextView money;
    TextView buttonOne;
    TextView buttonTwo;
    ImageView flag;
}
