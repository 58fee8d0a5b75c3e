/*
 * Refresh hook for OrderSuccessActivity; each onRefresh call runs loadOrders with true on that
 * activity.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import cn.com.telsalor.anywheresubscribe.util.RefreshListener;

class OrderSuccessRefreshListener implements RefreshListener {
	final OrderSuccessActivity activity;

	OrderSuccessRefreshListener(OrderSuccessActivity orderSuccessActivity) {
		activity = orderSuccessActivity;
	}

	public void onRefresh() {
		activity.loadOrders(true);
	}
}
