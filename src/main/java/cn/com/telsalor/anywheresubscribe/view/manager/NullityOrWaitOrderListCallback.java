/*
 * Turns the order-list reply for OrderNullityOrWaitActivity into Order objects. Each request gets
 * its own callback, whose flag tells whether it came from a pull. A failure, a -1 code or a parse
 * error stops the pull indicator, closes the loading dialog and shows a toast. On code 0, each
 * list entry becomes an Order, with its goods as OrderItems and its image fields in a
 * SubscribeDetail. The orders are added to the activity's list and handed to the adapter together
 * with the activity's flag.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.Order;
import cn.com.telsalor.anywheresubscribe.modu.OrderItem;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeDetail;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *获取订单列表成功后，解析订单数据
 */
class NullityOrWaitOrderListCallback extends RequestCallBack<Object> {

	/**
	 * Parses an order list response, appending to activity.orders and refreshing the adapter.
	 */
	final OrderNullityOrWaitActivity activity;
	/**
	 * When true, old orders are cleared and the pull-to-refresh indicator is finished.
	 */
	final boolean refresh;
	
	/**
	 * isRefresh must match the kind of request made, since it decides both the clearing and the
	 * call to refreshable.refresh().
	 */
	NullityOrWaitOrderListCallback(OrderNullityOrWaitActivity act,boolean isRefresh){
		this.activity = act;
		this.refresh = isRefresh;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// Stop the refresh indicator too, otherwise it stays spinning after a failed pull.
		if(refresh){
			activity.refreshable.refresh();
		}
		activity.dismissLoading();
		// timeout_msg is shown for any HTTP failure, not only timeouts, and orders are left as
		// they are.
		activity.showToast(activity.getResources().getString(R.string.timeout_msg));
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		// A missing key or a malformed body throws JSONException, which ends parsing; orders
		// already appended stay in activity.orders.
		activity.logMessage((String)responseInfo.result);
		JSONObject jsonObject;
		JSONArray jsonArray;
		try {
			// result is typed Object in this callback, so it is cast; the body has to arrive as a
			// String.
			jsonObject = new JSONObject((String)responseInfo.result);
			// Only codes -1 and 0 are handled; any other code changes nothing on screen.
			switch(jsonObject.getInt("code")){
			case -1:
				if(refresh){
					activity.refreshable.refresh();
				}
				// On -1 nothing is cleared, so the orders already on screen stay.
				activity.dismissLoading();
				activity.showToast(activity.getResources().getString(R.string.get_data_fail));
				break;
			case 0:
				// With 10 orders shown, a plain reply with 3 entries leaves 13. A refresh reply
				// with 0 entries leaves 0, and the adapter is told the list is empty.
				if(refresh){
					// Clear only on refresh; a plain load appends to the orders already shown.
					activity.orders.clear();
					activity.refreshable.refresh();
				}
				activity.dismissLoading();
				// The list key must be present even when it is empty; if it is missing, the catch
				// runs, and on a refresh the orders are already cleared by then.
				jsonArray = jsonObject.getJSONArray("list");
				// An empty list leaves the adapter untouched, unless a refresh has cleared the orders.
				if(jsonArray.length()>0 || refresh){
					Order order;
					SubscribeDetail subscribeDetail;
					List<OrderItem> orderItems;
					JSONObject orderObject;
					for(int i=0; i<jsonArray.length(); i++){
						// Each order gets a fresh detail of six empty strings, so an empty images
						// array leaves blank fields and never carries over the previous order's
						// values.
						subscribeDetail = new SubscribeDetail("", "", "", "", "", "");
						orderObject = jsonArray.getJSONObject(i);
						// Each order gets a new item list; an empty goods array gives an order
						// with no items.
						orderItems = new ArrayList<OrderItem>();
						JSONArray orderItemsArray = orderObject.getJSONArray("goods");
						if(orderItemsArray.length()>0){
							for(int j=0; j<orderItemsArray.length(); j++){
								JSONObject goodsObject = orderItemsArray.getJSONObject(j);
								// Each goods field is read with getString, so JSON numbers come
								// back as strings, and one missing field ends the whole parse.
								orderItems.add(new OrderItem(goodsObject.getString("order_id"),
										goodsObject.getString("order_type"),goodsObject.getString("shop_id"),
										goodsObject.getString("attr_id"),goodsObject.getString("num"),
										goodsObject.getString("price"),goodsObject.getString("back_price"),
										goodsObject.getString("buy_again"),goodsObject.getString("pay_type"),
										goodsObject.getString("attr_name")));
							}
						}
						
						// "images" may come as a single object or as an array
						if(orderObject.get("images") instanceof JSONObject){
							// Single-object form: all six fields, including insert_dt, are copied.
							JSONObject imageObject = orderObject.getJSONObject("images");
							// The keys pair with the setters as rm_id to setId, shop_id to
							// setName, ig_name to setDate, ig_desc to setUrl and ig_idx to
							// setContent, the same pairing as in the array branch below.
							subscribeDetail.setId(imageObject.getString("rm_id"));
							subscribeDetail.setName(imageObject.getString("shop_id"));
							subscribeDetail.setDate(imageObject.getString("ig_name"));
							subscribeDetail.setUrl(imageObject.getString("ig_desc"));
							subscribeDetail.setContent(imageObject.getString("ig_idx"));
							subscribeDetail.setImage(imageObject.getString("insert_dt"));
						}
						else{
							// Array form: each image overwrites the same SubscribeDetail, so the
							// last image's fields remain; insert_dt is not read here.
							JSONArray imagesArray = orderObject.getJSONArray("images");
							if(imagesArray.length()>0){
								for (int j = 0; j < imagesArray.length(); j++) {
									JSONObject imageObject = imagesArray
											.getJSONObject(j);
									subscribeDetail.setId(imageObject.getString("rm_id"));
									subscribeDetail.setName(imageObject.getString("shop_id"));
									subscribeDetail.setDate(imageObject.getString("ig_name"));
									subscribeDetail.setUrl(imageObject.getString("ig_desc"));
									subscribeDetail.setContent(imageObject.getString("ig_idx"));
								}
							}
						}

						// The insert_dt passed to Order is the order's own, read from orderObject,
						// not the image's.
						order = new Order(orderObject.getString("order_id"),orderObject.getString("shop_id"),
								orderObject.getString("shop_name"),orderObject.getString("order_name"),orderObject.getString("buy_again"),
								orderObject.getString("pay_type"),orderObject.getString("come_dt"),orderObject.getString("insert_dt"),orderObject.getString("tel"),
								orderObject.getString("back_price"),orderItems,subscribeDetail);
						// orders is the same list later handed to setData, so the adapter sees
						// these additions once it is notified.
						activity.orders.add(order);
					}
					// The adapter is refreshed once, after all orders are added.
					activity.adapter.setData(activity.orders, activity.flag);
					activity.adapter.notifyDataSetChanged();
				}
				break;
			}
		} catch (JSONException e) {
			// Same steps as for code -1: stop the pull indicator, close the loading dialog and
			// show get_data_fail.
			e.printStackTrace();
			if(refresh){
				activity.refreshable.refresh();
			}
			activity.dismissLoading();
			activity.showToast(activity.getResources().getString(R.string.get_data_fail));
		}
	}

}
