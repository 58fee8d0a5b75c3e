/*
 * Handles the server's reply to a login request made from CompleteInformationActivity. The body is
 * parsed as JSON, and its integer code picks the message shown. On code 0 the customer fields are
 * saved to the app's shared prefs, order polling starts, a login broadcast is sent and every
 * activity is finished. Network failures and refused logins only show a failure result.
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

/**
* 登陆回调
*/
class CompleteInformationLoginCallback extends RequestCallBack<String> {

    final CompleteInformationActivity activity;

    CompleteInformationLoginCallback(CompleteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showResult(activity.getResources().getString(R.string.network_errors), false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.logMessage(responseInfo.result);
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            int code = jsonObject.getInt("code");
            // Codes other than 0, -1, -2 and -3 skip every case, so nothing is shown.
            switch (code) {
                case 0:// 登陆成功
                    activity.showResult(activity.getResources().getString(R.string.log_in_success),true);

                    // Every key is required. A missing one throws JSONException after the success
                    // message is already up, and the later prefs writes, polling start and
                    // broadcast are skipped.
                    BaseApplication.getInstance().getPrefs().put("customer_id", jsonObject.getInt("customer_id"));
                    BaseApplication.getInstance().getPrefs().put("phone_number", jsonObject.getString("customer_tel"));
                    BaseApplication.getInstance().getPrefs().put("customer_name", jsonObject.getString("customer_name"));
                    BaseApplication.getInstance().getPrefs().put("back_price", jsonObject.getString("back_price"));
                    BaseApplication.getInstance().startOrderPolling();
                    activity.sendBroadcast(new Intent("anywheresubscribe_log_in_success"));
                    activity.finishAllActivities();
                    break;
                case -2:// 登陆失败
                    activity.showResult(activity.getResources().getString(R.string.log_in_fail), false);
                    break;
                case -1:// 登陆失败
                    activity.showResult(activity.getResources().getString(R.string.log_in_fail), false);
                    break;
                case -3:// 密码错误
                    activity.showResult(activity.getResources().getString(R.string.password_error), false);
                    break;
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that has no code, is only printed, and no result is
            // shown.
            e.printStackTrace();
        }
    }
}
