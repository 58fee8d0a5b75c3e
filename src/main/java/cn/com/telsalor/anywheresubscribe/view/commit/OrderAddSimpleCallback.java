/*
 * HTTP callback like OrderAddCallback but with no payment step. A failure shows the timeout
 * message, code -1 or a parse error shows the add-order failure, and code 0 ends loading and
 * always shows the share dialog, whatever the flag.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OrderAddSimpleCallback extends RequestCallBack {
	final OrderOkActivity activity;
	OrderAddSimpleCallback(OrderOkActivity orderOkActivity) {
		activity = orderOkActivity;
	}

	public void onFailure(HttpException httpexception, String s) {
		activity.showResult(activity.getResources().getString(R.string.timeout_msg), false);
	}

	public void onSuccess(ResponseInfo responseinfo) {
		String result = (String) responseinfo.result;
		activity.logMessage(result);
		try {
			JSONObject json = new JSONObject(result);
			// Any other code shows nothing and leaves the loading indicator up.
			switch (json.getInt("code")) {
			case -1:
				activity.showResult(activity.getResources().getString(R.string.add_order_fail), false);
				break;
			case 0:
				activity.dismissLoading();
				activity.showShareDialog();
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.showResult(activity.getResources().getString(R.string.add_order_fail), false);
		}
	}
}
