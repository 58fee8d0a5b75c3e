/*
 * Handles the positive button of the cancel dialog by passing the clicked row's position to the
 * hosting activity's cancelOrder.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.content.DialogInterface;

import cn.com.telsalor.anywheresubscribe.view.manager.OrderNullityOrWaitActivity;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    final OrderActionListener owner;

    CancelDialogListener(OrderActionListener owner) {
        this.owner = owner;
    }

    /**
     * The adapter's context must be an OrderNullityOrWaitActivity, or this cast throws
     * ClassCastException.
     */
    public void onClick(DialogInterface dialog, int which) {
        ((OrderNullityOrWaitActivity) owner.owner.context).cancelOrder(owner.position);
    }
}
