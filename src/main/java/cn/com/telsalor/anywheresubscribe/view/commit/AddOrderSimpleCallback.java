/*
 * Turns the add-order reply into screen state for CommitGoodsActivity. A transport failure shows
 * the timeout message. A body that arrives is parsed as JSON and handled by its integer "code".
 * Unlike AddOrderCallback, code 0 never opens a payment dialog, and it shows dialogLayout whatever
 * the activity's flag is.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AddOrderSimpleCallback extends RequestCallBack {

	final CommitGoodsActivity activity;

	AddOrderSimpleCallback(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.showResult(activity.getResources().getString(R.string.timeout_msg), false);
	}

	@Override
	public void onSuccess(ResponseInfo response) {
		// The body goes to logMessage before parsing, so this also happens for a body that then
		// fails to parse.
		activity.logMessage((String) response.result);
		
		try {
			JSONObject res = new JSONObject((String) response.result);
			int code = res.getInt("code");
			switch (code) {
			case 0:
				activity.dismissLoading();
				// Code 0 dismisses the loading first and then shows the result layout, so both
				// change in a single callback.
				activity.dialogLayout.setVisibility(View.VISIBLE);
				break;
			case -1:
				activity.showResult(activity.getResources().getString(R.string.add_order_fail), false);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			// A body that is not JSON or lacks "code" is shown as a failure. Codes other than 0
			// and -1 leave the loading as it is.
			e.printStackTrace();
			activity.showResult(activity.getResources().getString(R.string.add_order_fail), false);
		}
	}
}
