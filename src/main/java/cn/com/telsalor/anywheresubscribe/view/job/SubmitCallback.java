/*
 * Reports the outcome of a job application request. A network failure or code -1 shows a failure
 * result, while code 0 shows success and closes the form. Other codes and replies that are not
 * JSON produce no message.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCallback extends RequestCallBack {
	final ApplyForPostActivity activity;

	SubmitCallback(ApplyForPostActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onFailure(HttpException error, String msg) {
		activity.showResult(activity.getResources().getString(R.string.network_errors), false);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseInfo responseInfo) {
		activity.logMessage((String) responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject((String) responseInfo.result);
			switch (jsonObject.getInt("code")) {
				case -1:
					activity.showResult(activity.getResources().getString(
							R.string.add_order_fail), false);
					break;
				case 0:
					activity.showResult(activity.getResources().getString(
							R.string.add_order_success), true);
					// The form is closed only on success, so after a failed submit the entered
					// data stays for another try.
					activity.finishCurrentActivity();
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
