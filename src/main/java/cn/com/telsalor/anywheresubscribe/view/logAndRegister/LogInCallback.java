/*
 * Handles the login reply for the login screen. Codes -1 and -2 show the generic failure message
 * and -3 shows the password-error message; any other code, or JSON that fails to parse, shows
 * nothing. On code 0 it stores the customer id, phone number, name and back_price in the
 * application prefs and starts order polling. It then broadcasts the login-success action, which
 * ExpressActivity registers a receiver for, and closes the screen.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LogInCallback extends RequestCallBack {

    final LogActivity activity;

    LogInCallback(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A network failure only shows a message; nothing is stored or reset.
        activity.showResult(activity.getResources().getString(R.string.network_errors), false);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        activity.logMessage((String)responseInfo.result);

        try {
            JSONObject jsonObject = new JSONObject((String)responseInfo.result);
            switch (jsonObject.getInt("code")) {
                case -1:
                    activity.showResult(activity.getResources().getString(R.string.log_in_fail), false);
                    break;
                case -2:
                    activity.showResult(activity.getResources().getString(R.string.log_in_fail), false);
                    break;
                case -3:
                    activity.showResult(activity.getResources().getString(R.string.password_error), false);
                    break;
                case 0:
                    activity.showResult(activity.getResources().getString(R.string.log_in_success), true);
                    // The prefs are written before startOrderPolling and the broadcast, so
                    // anything those trigger that reads these keys sees the new user. A missing
                    // field throws JSONException here and skips every later step, including
                    // closing the screen.
                    BaseApplication.getInstance().getPrefs().putInt("customer_id", jsonObject.getInt("customer_id"));
                    BaseApplication.getInstance().getPrefs().putString("phone_number", jsonObject.getString("customer_tel"));
                    BaseApplication.getInstance().getPrefs().putString("customer_name", jsonObject.getString("customer_name"));
                    BaseApplication.getInstance().getPrefs().putString("back_price", jsonObject.getString("back_price"));
                    BaseApplication.getInstance().startOrderPolling();
                    Intent intent = new Intent("anywheresubscribe_log_in_success");
                    activity.sendBroadcast(intent);
                    activity.finishCurrentActivity();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
