/*
 * Parses the order-list reply for OrderSuccessActivity into Order objects. The callback is typed
 * String, so result needs no cast. Failures, code -1 and parse errors end the pull when refresh is
 * set, close the loading dialog and show a toast. Code 0 builds each order from its goods and
 * images, adds it to the activity's orders and passes the list to the adapter with the activity's
 * status.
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

class SuccessOrderListCallback extends RequestCallBack<String> {
	final OrderSuccessActivity activity;
	/**
	 * True for pull-to-refresh requests. A success then clears orders before adding, and every
	 * outcome calls refreshable.refresh() to end the pull.
	 */
	final boolean refresh;

	SuccessOrderListCallback(OrderSuccessActivity orderSuccessActivity, boolean isRefresh) {
		activity = orderSuccessActivity;
		refresh = isRefresh;
	}

	/**
	 * Any HTTP failure, whatever its cause, shows timeout_msg, and orders are left as they are.
	 */
	public void onFailure(HttpException error, String msg) {
		if (refresh) {
			activity.refreshable.refresh();
		}
		activity.dismissLoading();
		activity.showToast(activity.getResources().getString(R.string.timeout_msg));
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.logMessage(responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject(responseInfo.result);
			// Only -1 and 0 are acted on; other codes leave the screen as it is, without
			// dismissLoading.
			int code = jsonObject.getInt("code");
			switch (code) {
			case -1:
				if (refresh) {
					activity.refreshable.refresh();
				}
				activity.dismissLoading();
				activity.showToast(activity.getResources().getString(R.string.get_data_fail));
				break;
			case 0:
				if (refresh) {
					// Cleared before parsing so the refreshed page replaces the list; a later
					// parse error leaves the list empty.
					activity.orders.clear();
					activity.refreshable.refresh();
				}
				activity.dismissLoading();
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				// With 0 entries and no refresh nothing changes. With refresh, the adapter is told
				// about the now-empty list.
				if (jsonArray.length() > 0 || refresh) {
					List<OrderItem> items = null;
					JSONObject orderObject = null;
					JSONArray goodsArray = null;
					JSONArray imagesArray = null;
					OrderItem item = null;
					SubscribeDetail detail = null;
					for (int i = 0; i < jsonArray.length(); i++) {
						orderObject = jsonArray.getJSONObject(i);
						items = new ArrayList<OrderItem>();
						// A new detail and item list for each entry, so orders never share them,
						// and an order without images keeps empty fields.
						detail = new SubscribeDetail("", "", "", "", "", "");
						goodsArray = orderObject.getJSONArray("goods");
						if (goodsArray.length() > 0) {
							for (int h = 0; h < goodsArray.length(); h++) {
								JSONObject goodsObject = goodsArray.getJSONObject(h);
								item = new OrderItem(goodsObject.getString("order_id"), goodsObject.getString("order_type"), goodsObject.getString("shop_id"), goodsObject.getString("attr_id"), goodsObject.getString("num"), goodsObject.getString("price"), goodsObject.getString("back_price"), goodsObject.getString("buy_again"), goodsObject.getString("pay_type"), goodsObject.getString("attr_name"));
								// Inserting at index h is the same as appending, because h runs 0,
								// 1, 2 in step with the list's size.
								items.add(h, item);
							}
						}
						// "images" arrives either as a single object or as an array
						if (orderObject.get("images") instanceof JSONObject) {
							JSONObject imageObject = orderObject.getJSONObject("images");
							// Keys map onto setters by position: rm_id to setId, shop_id to
							// setName, ig_name to setDate, ig_desc to setUrl, ig_idx to setContent
							// and insert_dt to setImage.
							detail.setId(imageObject.getString("rm_id"));
							detail.setName(imageObject.getString("shop_id"));
							detail.setDate(imageObject.getString("ig_name"));
							detail.setUrl(imageObject.getString("ig_desc"));
							detail.setContent(imageObject.getString("ig_idx"));
							detail.setImage(imageObject.getString("insert_dt"));
						} else {
							imagesArray = orderObject.getJSONArray("images");
							if (imagesArray.length() > 0) {
								// Each pass overwrites all six fields, so a two-image array ends
								// with the second image's values, insert_dt included.
								for (int j = 0; j < imagesArray.length(); j++) {
									JSONObject imageObject = imagesArray.getJSONObject(j);
									detail.setId(imageObject.getString("rm_id"));
									detail.setName(imageObject.getString("shop_id"));
									detail.setDate(imageObject.getString("ig_name"));
									detail.setUrl(imageObject.getString("ig_desc"));
									detail.setContent(imageObject.getString("ig_idx"));
									detail.setImage(imageObject.getString("insert_dt"));
								}
							}
						}
						// The top-level fields are passed in constructor order; a missing one
						// throws and sends control to the catch.
						Order order = new Order(orderObject.getString("order_id"), orderObject.getString("shop_id"), orderObject.getString("shop_name"), orderObject.getString("order_name"), orderObject.getString("buy_again"), orderObject.getString("pay_type"), orderObject.getString("come_dt"), orderObject.getString("insert_dt"), orderObject.getString("tel"), orderObject.getString("back_price"), items, detail);
						activity.orders.add(order);
					}
					// setData and the notify run once, after every entry has been added.
					activity.adapter.setData(activity.orders, activity.status);
					activity.adapter.notifyDataSetChanged();
				}
				break;
			}
		} catch (JSONException e) {
			// Same steps as code -1: end the pull if any, close the loading dialog and toast
			// get_data_fail.
			e.printStackTrace();
			if (refresh) {
				activity.refreshable.refresh();
			}
			activity.dismissLoading();
			activity.showToast(activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
