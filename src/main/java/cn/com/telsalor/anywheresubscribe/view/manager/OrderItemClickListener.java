/*
 * Opens OrderInfoActivity for a tapped order, handing the order over through the application-wide
 * list from getListFour.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/*
 *订单项点击监听，进入订单详情页面
 */
class OrderItemClickListener implements OnItemClickListener {

	final OrderNullityOrWaitActivity activity;
	
	OrderItemClickListener(OrderNullityOrWaitActivity act){
		this.activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clearing first leaves the tapped order as the only entry in that shared list.
		BaseApplication.getInstance().getListFour().clear();
		BaseApplication.getInstance().getListFour().add(activity.orders.get(position));
		Intent intent = new Intent(activity,OrderInfoActivity.class);
		activity.startActivity(intent);
		activity.animateEnter();
	}

}
