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
	
	NullityOrWaitOrderListCallback(OrderNullityOrWaitActivity act,boolean r){
		this.activity = act;
		this.refresh = r;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Stop the refresh indicator too, otherwise it stays spinning after a failed pull.
		if(refresh){
			activity.refreshable.refresh();
		}
		activity.dismissLoading();
		activity.showToast(activity.getResources().getString(R.string.timeout_msg));
	}

	@Override
	public void onSuccess(ResponseInfo<Object> arg0) {
		// A missing key or a malformed body throws JSONException, which ends parsing; orders
		// already appended stay in activity.orders.
		activity.logMessage((String)arg0.result);
		JSONObject jsonObject;
		JSONArray jsonArray;
		try {
			jsonObject = new JSONObject((String)arg0.result);
			// Only codes -1 and 0 are handled; any other code changes nothing on screen.
			switch(jsonObject.getInt("code")){
			case -1:
				if(refresh){
					activity.refreshable.refresh();
				}
				activity.dismissLoading();
				activity.showToast(activity.getResources().getString(R.string.get_data_fail));
				break;
			case 0:
				if(refresh){
					// Clear only on refresh; a plain load appends to the orders already shown.
					activity.orders.clear();
					activity.refreshable.refresh();
				}
				activity.dismissLoading();
				jsonArray = jsonObject.getJSONArray("list");
				// An empty list leaves the adapter untouched, unless a refresh has cleared the orders.
				if(jsonArray.length()>0 || refresh){
					Order order;
					SubscribeDetail subscribeDetail;
					List<OrderItem> orderItems;
					JSONObject item;
					for(int i=0; i<jsonArray.length(); i++){
						subscribeDetail = new SubscribeDetail("", "", "", "", "", "");
						item = (JSONObject) jsonArray.getJSONObject(i);
						orderItems = new ArrayList<OrderItem>();
						JSONArray orderItemsArray = item.getJSONArray("goods");
						if(orderItemsArray.length()>0){
							for(int j=0; j<orderItemsArray.length(); j++){
								JSONObject jsonObject2 = orderItemsArray.getJSONObject(j);
								orderItems.add(new OrderItem(jsonObject2.getString("order_id"),
										jsonObject2.getString("order_type"),jsonObject2.getString("shop_id"),
										jsonObject2.getString("attr_id"),jsonObject2.getString("num"),
										jsonObject2.getString("price"),jsonObject2.getString("back_price"),
										jsonObject2.getString("buy_again"),jsonObject2.getString("pay_type"),
										jsonObject2.getString("attr_name")));
							}
						}
						
						// "images" may come as a single object or as an array
						if(item.get("images") instanceof JSONObject){
							// Single-object form: all six fields, including insert_dt, are copied.
							JSONObject jsonObject2 = item.getJSONObject("images");
							subscribeDetail.setId(jsonObject2.getString("rm_id"));
							subscribeDetail.setName(jsonObject2.getString("shop_id"));
							subscribeDetail.setDate(jsonObject2.getString("ig_name"));
							subscribeDetail.setUrl(jsonObject2.getString("ig_desc"));
							subscribeDetail.setContent(jsonObject2.getString("ig_idx"));
							subscribeDetail.setImage(jsonObject2.getString("insert_dt"));
						}
						else{
							// Array form: each image overwrites the same SubscribeDetail, so the
							// last image's fields remain; insert_dt is not read here.
							JSONArray imagesArray = item.getJSONArray("images");
							if(imagesArray.length()>0){
								for (int j = 0; j < imagesArray.length(); j++) {
									JSONObject jsonObject2 = imagesArray
											.getJSONObject(j);
									subscribeDetail.setId(jsonObject2.getString("rm_id"));
									subscribeDetail.setName(jsonObject2.getString("shop_id"));
									subscribeDetail.setDate(jsonObject2.getString("ig_name"));
									subscribeDetail.setUrl(jsonObject2.getString("ig_desc"));
									subscribeDetail.setContent(jsonObject2.getString("ig_idx"));
								}
							}
						}

						order = new Order(item.getString("order_id"),item.getString("shop_id"),
								item.getString("shop_name"),item.getString("order_name"),item.getString("buy_again"),
								item.getString("pay_type"),item.getString("come_dt"),item.getString("insert_dt"),item.getString("tel"),
								item.getString("back_price"),orderItems,subscribeDetail);
						activity.orders.add(order);
					}
					// The adapter is refreshed once, after all orders are added.
					activity.adapter.setData(activity.orders, activity.flag);
					activity.adapter.notifyDataSetChanged();
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if(refresh){
				activity.refreshable.refresh();
			}
			activity.dismissLoading();
			activity.showToast(activity.getResources().getString(R.string.get_data_fail));
		}
	}

}
