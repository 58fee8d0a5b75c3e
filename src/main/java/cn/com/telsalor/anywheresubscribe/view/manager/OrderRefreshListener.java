/*
 * Pull-to-refresh hook that asks OrderNullityOrWaitActivity to fetch its order list again through
 * loadOrders(true).
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import cn.com.telsalor.anywheresubscribe.util.RefreshListener;

/*
 * 下拉刷新回调，重新获取订单列表
 */
class OrderRefreshListener implements RefreshListener {
    
	final OrderNullityOrWaitActivity activity;
	
	OrderRefreshListener(OrderNullityOrWaitActivity act){
		this.activity = act;
	}

	@Override
	public void onRefresh() {
		activity.loadOrders(true);
	}
	
}
