/*
 * Handles the second button of an order row and picks its action from the adapter's list-wide
 * status. Status -2 asks to confirm a cancel, 1 starts an add-on reservation for the order, and 2
 * opens the shop's comment screen. Any other status does nothing.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.commit.ProductReserveActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.CommentActivity;

class OrderActionListener implements android.view.View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    OrderActionListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View v) {
        if(owner.status == -2) {
            // The positive button hands off to CancelDialogListener, which gets the position from
            // this listener. The negative button has no listener and only closes the dialog.
            new AlertDialog.Builder(owner.context)
                    .setTitle(owner.context.getResources().getString(R.string.title))
                    .setMessage(owner.context.getResources().getString(R.string.cancel_order))
                    .setPositiveButton(owner.context.getResources().getString(R.string.ok), new CancelDialogListener(this))
                    .setNegativeButton(owner.context.getResources().getString(R.string.cancel), null)
                    .create().show();
        }
        //追加
        else if(owner.status == 1){
            // The order id is passed through preferences, not through the intent extras set below.
            BaseApplication.getInstance().getPrefs().putString("order_add_id", owner.items.get(position).getOrderId());
            Intent intent = new Intent(owner.context, ProductReserveActivity.class);
            intent.putExtra("flag", 2);
            // addNumber is the stored add count plus one, so 2 becomes 3. A count that is not an
            // integer throws NumberFormatException.
            intent.putExtra("addNumber", Integer.parseInt(owner.items.get(position).getAddCount()) + 1);
            intent.putExtra("shopId", owner.items.get(position).getShopId());
            intent.putExtra("shopName", owner.items.get(position).getShopName());
            owner.context.startActivity(intent);
        }
        else if(owner.status == 2){
            Intent intent = new Intent(owner.context, CommentActivity.class);
            intent.putExtra("shopId", owner.items.get(position).getShopId());
            owner.context.startActivity(intent);
        }
    }
}
