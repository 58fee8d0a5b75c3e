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
	final boolean refresh;

	SuccessOrderListCallback(OrderSuccessActivity paramOrderSuccessActivity, boolean paramBoolean) {
		activity = paramOrderSuccessActivity;
		refresh = paramBoolean;
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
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
					activity.orders.clear();
					activity.refreshable.refresh();
				}
				activity.dismissLoading();
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				if (jsonArray.length() > 0 || refresh) {
					List<OrderItem> items = null;
					JSONObject object = null;
					JSONArray jsonArrayOne = null;
					JSONArray jsonArrayTwo = null;
					OrderItem item = null;
					SubscribeDetail detail = null;
					for (int i = 0; i < jsonArray.length(); i++) {
						object = jsonArray.getJSONObject(i);
						items = new ArrayList<OrderItem>();
						detail = new SubscribeDetail("", "", "", "", "", "");
						jsonArrayOne = object.getJSONArray("goods");
						if (jsonArrayOne.length() > 0) {
							for (int h = 0; h < jsonArrayOne.length(); h++) {
								JSONObject jsonObjectSix = jsonArrayOne.getJSONObject(h);
								item = new OrderItem(jsonObjectSix.getString("order_id"), jsonObjectSix.getString("order_type"), jsonObjectSix.getString("shop_id"), jsonObjectSix.getString("attr_id"), jsonObjectSix.getString("num"), jsonObjectSix.getString("price"), jsonObjectSix.getString("back_price"), jsonObjectSix.getString("buy_again"), jsonObjectSix.getString("pay_type"), jsonObjectSix.getString("attr_name"));
								items.add(h, item);
							}
						}
						// "images" arrives either as a single object or as an array
						if (object.get("images") instanceof JSONObject) {
							JSONObject jsonObjectTwo = object.getJSONObject("images");
							detail.setId(jsonObjectTwo.getString("rm_id"));
							detail.setName(jsonObjectTwo.getString("shop_id"));
							detail.setDate(jsonObjectTwo.getString("ig_name"));
							detail.setUrl(jsonObjectTwo.getString("ig_desc"));
							detail.setContent(jsonObjectTwo.getString("ig_idx"));
							detail.setImage(jsonObjectTwo.getString("insert_dt"));
						} else {
							jsonArrayTwo = object.getJSONArray("images");
							if (jsonArrayTwo.length() > 0) {
								for (int j = 0; j < jsonArrayTwo.length(); j++) {
									JSONObject jsonObjectFour = jsonArrayTwo.getJSONObject(j);
									detail.setId(jsonObjectFour.getString("rm_id"));
									detail.setName(jsonObjectFour.getString("shop_id"));
									detail.setDate(jsonObjectFour.getString("ig_name"));
									detail.setUrl(jsonObjectFour.getString("ig_desc"));
									detail.setContent(jsonObjectFour.getString("ig_idx"));
									detail.setImage(jsonObjectFour.getString("insert_dt"));
								}
							}
						}
						Order order = new Order(object.getString("order_id"), object.getString("shop_id"), object.getString("shop_name"), object.getString("order_name"), object.getString("buy_again"), object.getString("pay_type"), object.getString("come_dt"), object.getString("insert_dt"), object.getString("tel"), object.getString("back_price"), items, detail);
						activity.orders.add(order);
					}
					activity.adapter.setData(activity.orders, activity.status);
					activity.adapter.notifyDataSetChanged();
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (refresh) {
				activity.refreshable.refresh();
			}
			activity.dismissLoading();
			activity.showToast(activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
