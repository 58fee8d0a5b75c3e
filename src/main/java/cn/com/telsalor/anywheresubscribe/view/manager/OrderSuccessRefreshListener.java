package cn.com.telsalor.anywheresubscribe.view.manager;

import cn.com.telsalor.anywheresubscribe.util.RefreshListener;

class OrderSuccessRefreshListener implements RefreshListener {
	final OrderSuccessActivity activity;

	OrderSuccessRefreshListener(OrderSuccessActivity paramOrderSuccessActivity) {
		activity = paramOrderSuccessActivity;
	}

	public void onRefresh() {
		activity.loadOrders(true);
	}
}
