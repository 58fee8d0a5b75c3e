/*
 * Handles the server reply to an order-cancel request from OrderNullityOrWaitActivity. A failed
 * request shows a network error. A reply with code -1 shows a cancel failure. Code 0 shows
 * success, removes the order at the captured list position and refreshes the adapter with the
 * shortened list.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *取消订单后，结果回调
 */
class OrderCancelCallback extends RequestCallBack<Object> {

	final OrderNullityOrWaitActivity activity;
	/**
	 * Index into activity.orders taken when the request was sent; it must still point at the
	 * cancelled order when the reply arrives.
	 */
	final int position;
	
	OrderCancelCallback(OrderNullityOrWaitActivity act,int pos){
		this.activity = act;
		this.position = pos;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showResult(activity.getResources().getString(R.string.network_errors), false);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		activity.logMessage((String)responseInfo.result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject((String)responseInfo.result);
			switch(jsonObject.getInt("code")){
			case -1:
				activity.showResult(activity.getResources().getString(R.string.cancel_fail), false);
				break;
			case 0:
				activity.showResult(activity.getResources().getString(R.string.cancel_success), true);
				activity.orders.remove(position);
				activity.adapter.setData(activity.orders, activity.flag);
				activity.adapter.notifyDataSetChanged();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
