package cn.com.telsalor.anywheresubscribe.view.manager;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePasswordCallback extends RequestCallBack<String> {
	final UpdatePasswordActivity activity;

	UpdatePasswordCallback(UpdatePasswordActivity paramUpdatePasswordActivity) {
		activity = paramUpdatePasswordActivity;
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
		activity.showResult(activity.getResources().getString(R.string.network_errors), false);
	}

	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		activity.logMessage((String) paramResponseInfo.result);
		try {
			JSONObject localJSONObject = new JSONObject((String) paramResponseInfo.result);
			switch (localJSONObject.getInt("code")) {
			default:
				return;
			case -2:
				activity.showResult(activity.getResources().getString(R.string.old_password_is_error), false);
				return;
			case -1:
				activity.showResult(activity.getResources().getString(R.string.change_password_fail), false);
				return;
			case 0:
			}
			activity.showResult(activity.getResources().getString(R.string.change_password_success), true);
			activity.finishCurrentActivity();
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
