/*
 * Handles the password-change reply for ForgetPasswordActivity. A network failure shows a network
 * error; otherwise the JSON code picks the message, and code 0 also closes the screen. The
 * callback is declared raw, so result is cast to String before it is logged and parsed.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPasswordChangeCallback extends RequestCallBack {

    final ForgetPasswordActivity activity;

    ForgetPasswordChangeCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.showResult(activity.getResources().getString(R.string.network_errors), false);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        activity.logMessage((String)responseInfo.result);

        try {
            JSONObject jsonObject = new JSONObject((String)responseInfo.result);
            // Only -1, -2 and 0 are handled; any other code shows nothing.
            switch (jsonObject.getInt("code")) {
                case -1:
                    activity.showResult(activity.getResources().getString(R.string.change_password_fail), false);
                    break;
                case -2:
                    activity.showResult(activity.getResources().getString(R.string.old_password_is_error), false);
                    break;
                case 0:
                    activity.showResult(activity.getResources().getString(R.string.change_password_success), true);
                    activity.finishCurrentActivity();
                    break;
            }
        } catch (JSONException e) {
            // A malformed body is only printed, and the screen gets no result.
            e.printStackTrace();
        }
    }
}
