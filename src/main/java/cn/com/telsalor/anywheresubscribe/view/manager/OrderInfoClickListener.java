/*
 * Click handler that closes the order info screen by calling finishCurrentActivity on the activity
 * passed in.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class OrderInfoClickListener implements View.OnClickListener {
	final OrderInfoActivity activity;

	OrderInfoClickListener(OrderInfoActivity orderInfoActivity) {
		activity = orderInfoActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
