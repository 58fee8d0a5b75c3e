/*
 * Handles the server reply to a request for a password-reset check code and reports the outcome
 * through the activity's showResult. A network failure, code -1 or unparseable JSON sets the
 * activity's verifyCode to -1 and its sessionState to 1 under the activity's lock. If
 * ForgetPasswordCountdownTask is running, its loop then takes the count to 0 on its next pass and
 * ends, which makes the get-code text clickable again. Code 0 only shows the success message and
 * leaves the countdown running.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPasswordCheckCallback extends RequestCallBack {

    final ForgetPasswordActivity activity;

    ForgetPasswordCheckCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.verifyCode = -1;
        synchronized (activity) { activity.sessionState = 1; }
        activity.showResult(activity.getResources().getString(R.string.network_errors), false);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        activity.logMessage((String)responseInfo.result);

        try {
            JSONObject jsonObject = new JSONObject((String)responseInfo.result);
            // Codes other than -1 and 0 fall through with no message and no state change.
            switch (jsonObject.getInt("code")) {
                case -1:
                    activity.verifyCode = -1;
                    synchronized (activity) { activity.sessionState = 1; }
                    activity.showResult(activity.getResources().getString(R.string.get_check_fail), false);
                    break;
                case 0:
                    activity.showResult(activity.getResources().getString(R.string.get_check_success), true);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.verifyCode = -1;
            synchronized (activity) { activity.sessionState = 1; }
            activity.showResult(activity.getResources().getString(R.string.get_check_fail), false);
        }
    }
}
