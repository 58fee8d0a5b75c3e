/*
 * Back-button handler that only calls finishCurrentActivity on its OrderOkActivity.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class OrderOkBackListener implements View.OnClickListener {
	final OrderOkActivity activity;

	OrderOkBackListener(OrderOkActivity orderOkActivity) {
		activity = orderOkActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
