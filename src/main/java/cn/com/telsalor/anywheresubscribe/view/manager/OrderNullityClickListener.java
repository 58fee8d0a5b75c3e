/*
 * Click handler that closes the OrderNullityOrWaitActivity screen by calling finishCurrentActivity
 * on the activity passed in.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class OrderNullityClickListener implements View.OnClickListener {
	final OrderNullityOrWaitActivity activity;

	OrderNullityClickListener(OrderNullityOrWaitActivity orderNullityOrWaitActivity) {
		activity = orderNullityOrWaitActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
