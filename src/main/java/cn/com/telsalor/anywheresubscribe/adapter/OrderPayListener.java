/*
 * Opens the payment dialog for one order and passes its name, shop name, rounded total as text,
 * and order id. The adapter's context must be an OrderNullityOrWaitActivity, or the cast throws
 * ClassCastException.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.util.pay.OrderDialog;
import cn.com.telsalor.anywheresubscribe.view.manager.OrderNullityOrWaitActivity;

class OrderPayListener implements android.view.View.OnClickListener {
    final OrderListAdapter owner;
    final int position;

    OrderPayListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View v) {
        OrderDialog dialog = new OrderDialog((OrderNullityOrWaitActivity) owner.context);
        dialog.show(owner.items.get(position).getName(), owner.items.get(position).getShopName(), owner.getTotalPrice(position) + "", owner.items.get(position).getOrderId());
    }
}
