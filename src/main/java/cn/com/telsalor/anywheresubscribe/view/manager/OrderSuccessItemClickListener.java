/*
 * Opens OrderInfoActivity for an order tapped on the success screen, handing the order over
 * through the application-wide list from getListFour.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/*
 *点击订单项，进入订单详情页
 */
class OrderSuccessItemClickListener implements OnItemClickListener {

	final OrderSuccessActivity activity;
	
	OrderSuccessItemClickListener(OrderSuccessActivity act){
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
