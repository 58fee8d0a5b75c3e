/*
 * Shows the details of one order, always the first element of the application's getListFour list,
 * cast to Order. initViews fills in the shop name, order name, time and count, then sums price and
 * back-price totals over the order's items. It then calls addItemRows, which inflates one row per
 * item into childLayout. Prices and counts arrive as strings and go through Float.parseFloat, so a
 * non-numeric value throws NumberFormatException. onCreate must set the layout and run
 * ViewUtils.inject before initViews, since every text view used is injected.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.Order;
import cn.com.telsalor.anywheresubscribe.modu.OrderItem;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity {

	@ViewInject(R.id.order_info_shop_name)
	private TextView shopNameText;
	@ViewInject(R.id.order_info_name)
	private TextView nameText;
	@ViewInject(R.id.order_info_time)
	private TextView timeText;
	@ViewInject(R.id.order_info_add_count)
	private TextView countText;
	@ViewInject(R.id.order_info_all_money)
	private TextView allMoneyText;
	@ViewInject(R.id.order_info_all_back_money)
	private TextView allBackMoneyText;
	@ViewInject(R.id.order_info_child)
	private LinearLayout childLayout;
	
	@SuppressWarnings("deprecation")
	public void initViews() {
		HeadBarViews views = createHeadBar();
		views.headTitleText.setText(getResources().getString(
				R.string.order_detail));
		views.headLeftLayout.setVisibility(View.VISIBLE);
		views.headLeftLayout.setOnClickListener(new OrderInfoClickListener(this));

		// Index 0 of getListFour must hold an Order before this screen starts; any other type
		// fails the cast, and an empty list fails get(0).
		shopNameText.setText(((Order) BaseApplication.getInstance().getListFour().get(0)).getShopName());
		nameText.setText(getResources().getString(R.string.order_name)
				+ ((Order) BaseApplication.getInstance().getListFour().get(0)).getName());
		timeText.setText(getResources().getString(R.string.time)
				+ ((Order) BaseApplication.getInstance().getListFour().get(0)).getTime());
		countText.setText(getResources().getString(R.string.add_count)
				+ ((Order) BaseApplication.getInstance().getListFour().get(0)).getAddCount());
		
		// Totals are sums of each item's price and back price times its count. For example, 2 x "12.5"
		// and 1 x "7.5" give 32.5.
		float allMoney = 0;
		float allBackMoney = 0;
		// The loop walks every item of that same first order by index, fetching the order again on
		// each pass.
		for (int i = 0; i < ((Order) BaseApplication.getInstance().getListFour().get(0)).getItems().size(); i++) {
			OrderItem item = ((Order) BaseApplication.getInstance().getListFour().get(0)).getItems().get(i);
			// The count is also parsed as a float, so "2" becomes 2.0 and multiplies each price
			// directly.
			float count = Float.parseFloat(item.getCount());
			allMoney += Float.parseFloat(item.getPrice()) * count;
			allBackMoney += Float.parseFloat(item.getBackPrice()) * count;
		}
		// The float is kept to the cent, as in the order list, and printed by string concatenation,
		// so a whole number still shows a decimal, e.g. "20.0" followed by the yuan text.
		allMoneyText.setText(Math.round(allMoney * 100) / 100f + getResources().getString(R.string.yuan));
		// The back-money total is rounded the same way: 3.456 becomes round(345.6) = 346, then
		// 3.46.
		allBackMoneyText.setText(Math.round(allBackMoney * 100) / 100f + getResources().getString(R.string.yuan));
		
		addItemRows();
	}

	/**
	 * Each row is inflated with a null parent, which drops the layout_ attributes of the row's
	 * root, so childLayout's default layout parameters apply. Each call appends rows without
	 * removing the old ones, and initViews calls it once.
	 */
	@SuppressWarnings("deprecation")
	public void addItemRows() {
		for (int i = 0; i < ((Order) BaseApplication.getInstance().getListFour().get(0)).getItems().size(); i++) {
			LinearLayout childView = (LinearLayout) LayoutInflater.from(
					OrderInfoActivity.this).inflate(
					R.layout.item_list_for_order_info, null);
			TextView proName = ((TextView) childView
					.findViewById(R.id.item_list_for_order_info_name));
			TextView price = ((TextView) childView
					.findViewById(R.id.item_list_for_order_info_price));
			TextView count = ((TextView) childView
					.findViewById(R.id.item_list_for_order_info_count));
			TextView backPrice = ((TextView) childView
					.findViewById(R.id.item_list_for_order_info_back_price));

			proName.setText(((Order) BaseApplication.getInstance().getListFour().get(0)).getItems().get(i).getName());
			// The price and back price pass through Float.parseFloat before concatenation, so "12"
			// shows as "12.0", while the count is shown as its raw string.
			price.setText(getResources().getString(
					R.string.submit_order_oneprice)
					+ Float.parseFloat(((Order) BaseApplication.getInstance().getListFour().get(0)).getItems().get(i).getPrice()));
			count.setText(getResources().getString(R.string.submit_order_num)
					+ ((Order) BaseApplication.getInstance().getListFour().get(0)).getItems().get(i).getCount());
			backPrice.setText(getResources().getString(R.string.back_price_money)
					+ Float.parseFloat(((Order) BaseApplication.getInstance().getListFour().get(0)).getItems().get(i).getBackPrice()));
			
			childLayout.addView(childView);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}
	
	public OrderInfoActivity() {
		super();
	}
	
}
