/*
 * One order-list screen serves the three states chosen by the "flag" intent extra, as the class
 * comment lists them. initViews reads flag and sets the matching title. It creates an empty orders
 * list shared with OrderListAdapter through setData, calls loadOrders(false), and then binds
 * item-click and pull-to-refresh listeners. loadOrders sends flag as the request type and hands
 * the GET response to NullityOrWaitOrderListCallback. cancelOrder sends the order id found at a
 * list position. Each request's JSON is URL-encoded into the json query parameter.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.adapter.OrderListAdapter;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.Order;
import cn.com.telsalor.anywheresubscribe.util.RefreshableView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表 按 Intent 中的 flag 区分
 *       -1 无效订单
 *        0 待确认订单
 *       -2 支付失败订单
 */
public class OrderNullityOrWaitActivity extends BaseActivity {

	@ViewInject(R.id.order_nullity_list_view)
	private ListView listView;
	@ViewInject(R.id.order_nulity_refreshable)
	RefreshableView refreshable;
	/**
	 * The list is created empty in initViews and handed to the adapter together with flag;
	 * cancelOrder reads order ids from it by position.
	 */
	@SuppressWarnings("rawtypes")
	List orders;
	OrderListAdapter adapter;
	
	/**
	 * Read from the "flag" intent extra in initViews and sent as the request's "type".
	 */
	int flag=0;//0->待确认,-1->无效订单,-2->支付失败
	
	/**
	 * 下单取消
	 * 
	 * @param position
	 */
	public void cancelOrder(int position) {
		// The same position is handed to OrderCancelCallback.
		JSONObject json = new JSONObject();
		String url = "";
		try {
			// position must index an existing entry of orders; otherwise get throws
			// IndexOutOfBoundsException before any request is sent.
			json.put("order_id", ((Order) orders.get(position)).getOrderId());

			url = "http://203.0.113.10/www/index.php/wb/sd_orderdelete/?json="
					+ URLEncoder.encode(json.toString(), "UTF-8");
			logMessage(url);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		showLoading(getResources().getString(R.string.cancel_ing));
		HttpUtils httpUtils = new HttpUtils();
		// The cancel uses the same five-second timeout and zero cache expiry as the list request,
		// so its result is not taken from a cached response.
		httpUtils.configTimeout(5000);
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, url,
				new OrderCancelCallback(this, position));
	}

	/**
	 * 获取订单列表
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void loadOrders(boolean refresh) {
		// refresh true skips the loading text and is passed on to NullityOrWaitOrderListCallback.
		String orderListStr = "";
		JSONObject jsonOrderList = new JSONObject();
		try {
			jsonOrderList.put("op_type", 10012);
			// The customer id comes from the stored preferences as an int.
			jsonOrderList.put("customer_id", BaseApplication.getInstance()
					.getPrefs().getInt("customer_id"));
			jsonOrderList.put("type", flag);//0->待确认 -1->无效订单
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
				new NullityOrWaitOrderListCallback(this, refresh));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void initViews() {
		flag = getIntent().getIntExtra("flag", 0);
		HeadBarViews views = createHeadBar();
		// A flag other than -1, 0 or -2 leaves the title unset but is still sent as the request
		// type.
		if (flag == -1) {
			views.headTitleText.setText(getResources().getString(
					R.string.nullity_order));
		} else if (flag == 0) {
			views.headTitleText.setText(getResources().getString(
					R.string.wait_quding));
		}else if (flag == -2) {
			views.headTitleText.setText(getResources().getString(
					R.string.pay_money_fail));
		}
		views.headLeftLayout.setVisibility(View.VISIBLE);
		views.headLeftLayout
				.setOnClickListener(new OrderNullityClickListener(this));

		orders = new ArrayList();
		orders.clear();
		adapter = new OrderListAdapter(this);
		// flag is passed along with the list, so the adapter receives the same state the request
		// asks for.
		adapter.setData(orders, flag);
		listView.setAdapter(adapter);

		// The list stays empty until the callback receives the response; the listeners are bound
		// after this first request is sent.
		loadOrders(false);
		bindListeners();
	}

	public void bindListeners() {
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		refreshable.setOnRefreshListener(new OrderRefreshListener(this), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_nullity);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}
	
	public OrderNullityOrWaitActivity() {
		super();
	}

}
