/*
 * Lists successful orders under two tabs: not yet consumed (status 1) and consumed (status 2).
 * status is the state the parts share: loadOrders sends it as the request type, and the adapter
 * receives it through setData along with the shared orders list. Tapping the other tab recolors
 * both tabs, clears the list, sets the new status and reloads. SuccessOrderListCallback gets the
 * response with this activity and the refresh flag. initViews builds the head bar and empty list,
 * starts the first load for status 1, and attaches item-click and pull-to-refresh listeners.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.adapter.OrderListAdapter;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.util.RefreshableView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成功订单列表
 */
public class OrderSuccessActivity extends BaseActivity {

	@ViewInject(R.id.order_success_list_view)
	private ListView listView;
	@ViewInject(R.id.order_success_refreshable)
	RefreshableView refreshable;
	@ViewInject(R.id.order_success_linear_nothing)
	private LinearLayout nothingLayout;
	@ViewInject(R.id.order_success_txt_nothing)
	private TextView nothingText;
	@ViewInject(R.id.order_success_linear_consume)
	private LinearLayout consumeLayout;
	@ViewInject(R.id.order_success_txt_consume)
	private TextView consumeText;
	OrderListAdapter adapter;
	/**
	 * The list is created empty in initViews and shared with the adapter; each tab switch clears
	 * it in place rather than replacing it.
	 */
	@SuppressWarnings("rawtypes")
	List orders;
	int status = 1;// 定义查询类型 1代表未消费点餐订单 2代表已经消费点餐订单

	/**
	 * 获取订单列表
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void loadOrders(boolean refresh) {
		// refresh true skips the loading text and is passed on to SuccessOrderListCallback.
		String orderListStr = "";
		JSONObject jsonOrderList = new JSONObject();
		try {
			jsonOrderList.put("op_type", 10012);
			// The customer id is read from the stored preferences as an int.
			jsonOrderList.put("customer_id", BaseApplication.getInstance()
					.getPrefs().getInt("customer_id"));
			jsonOrderList.put("type", status);// 1代表未消费 2代表已经消费
			jsonOrderList.put("task_id", "");

			orderListStr = "http://203.0.113.10/www/index.php/wb/sd_orderlist/?json="
					+ URLEncoder.encode(jsonOrderList.toString(), "UTF-8");
			logMessage(orderListStr);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		if (!refresh) {
			showLoading(getResources().getString(R.string.order_list));
		}
		HttpUtils httpUtilsOrderList = new HttpUtils();
		httpUtilsOrderList.configTimeout(5000);
		httpUtilsOrderList.configDefaultHttpCacheExpiry(0);
		httpUtilsOrderList.send(HttpRequest.HttpMethod.GET, orderListStr,
				new SuccessOrderListCallback(this, refresh));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void initViews() {
		HeadBarViews views = createHeadBar();
		views.headTitleText.setText(getResources().getString(
				R.string.success_dingdan));
		views.headLeftLayout.setVisibility(View.VISIBLE);
		views.headLeftLayout
				.setOnClickListener(new OrderSuccessClickListener(this));

		orders = new ArrayList();
		orders.clear();
		adapter = new OrderListAdapter(this);
		adapter.setData(orders, status);
		listView.setAdapter(adapter);

		// The first load runs with status 1, matching the field's starting value.
		loadOrders(false);
		listView.setOnItemClickListener(new OrderSuccessItemClickListener(this));
		refreshable.setOnRefreshListener(new OrderSuccessRefreshListener(this),
				1);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@OnClick({ R.id.order_success_linear_nothing,
			R.id.order_success_linear_consume })
	public void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.order_success_linear_nothing:
			// The status check makes a tap on the tab already shown do nothing, so no duplicate
			// request is sent.
			if (status != 1) {
				nothingLayout.setBackgroundColor(getResources().getColor(
						R.color.blue));
				consumeLayout.setBackgroundColor(getResources().getColor(
						R.color.white));
				nothingText.setTextColor(getResources().getColor(R.color.white));
				consumeText.setTextColor(getResources().getColor(
						R.color.text_gray));

				// Clearing and notifying empties the visible list at once, so the previous tab's
				// orders are not shown while the new request runs.
				orders.clear();
				adapter.setData(orders, status);
				adapter.notifyDataSetChanged();
				// status must change before loadOrders, which reads it as the request type; coming
				// from tab 2, for example, the type becomes 1.
				status = 1;
				loadOrders(false);
			}
			break;
		case R.id.order_success_linear_consume:
			// This mirrors the first case: the consumed tab turns blue with white text, and the
			// other tab turns white with gray text.
			if (status != 2) {
				nothingLayout.setBackgroundColor(getResources().getColor(
						R.color.white));
				consumeLayout.setBackgroundColor(getResources().getColor(
						R.color.blue));
				nothingText.setTextColor(getResources().getColor(
						R.color.text_gray));
				consumeText.setTextColor(getResources().getColor(R.color.white));

				orders.clear();
				adapter.setData(orders, status);
				adapter.notifyDataSetChanged();
				// status is set before loadOrders so that the request asks for type 2.
				status = 2;
				loadOrders(false);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_success);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}
	
	public OrderSuccessActivity() {
		super();
	}

}
