/*
 * Handles the change-password reply for UpdatePasswordActivity. A network failure shows a network
 * error, and codes -2 and -1 show their own failure messages. Code 0 shows success and closes the
 * screen.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePasswordCallback extends RequestCallBack<String> {
	final UpdatePasswordActivity activity;

	UpdatePasswordCallback(UpdatePasswordActivity updatePasswordActivity) {
		activity = updatePasswordActivity;
	}

	public void onFailure(HttpException error, String msg) {
		activity.showResult(activity.getResources().getString(R.string.network_errors), false);
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.logMessage(responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject(responseInfo.result);
			switch (jsonObject.getInt("code")) {
			// default is listed first but matches only codes other than -2, -1 and 0, and those
			// return without showing anything.
			default:
				return;
			case -2:
				activity.showResult(activity.getResources().getString(R.string.old_password_is_error), false);
				return;
			case -1:
				activity.showResult(activity.getResources().getString(R.string.change_password_fail), false);
				return;
			// case 0 has no statements and leaves the switch, reaching the success lines below;
			// every other branch returns before them.
			case 0:
			}
			activity.showResult(activity.getResources().getString(R.string.change_password_success), true);
			activity.finishCurrentActivity();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
