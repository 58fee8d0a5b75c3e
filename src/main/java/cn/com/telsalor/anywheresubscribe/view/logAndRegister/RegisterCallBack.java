/*
 * Handles the server reply to CompleteInformationActivity.register. It parses the body as JSON and
 * reads the integer code, then either shows a failure message or, on success, goes straight on to
 * log in with the same phone number and password.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 注册回调
*/
class RegisterCallBack extends RequestCallBack<String> {

    final CompleteInformationActivity activity;

    RegisterCallBack(CompleteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Any transport failure, such as the 5000 ms timeout, shows the network error text.
        activity.showResult(activity.getResources().getString(R.string.network_errors), false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.logMessage(responseInfo.result);
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            int code = jsonObject.getInt("code");
            switch (code) {
                case 0:// 注册成功，随后自动登陆
                    // The register loading is dismissed first, then login shows its own loading
                    // and sends the login request.
                    activity.dismissLoading();
                    activity.login(activity.phoneNumber,activity.password);
                    break;
                case -1:// 注册失败
                    activity.showResult(activity.getResources().getString(R.string.register_fail), false);
                    break;
                case -2:// 账号已注册
                    activity.showResult(activity.getResources().getString(R.string.this_phone_number_is_register),false);
                    break;
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that has no integer code, lands here and is shown as a
            // registration failure.
            e.printStackTrace();
            activity.showResult(activity.getResources().getString(R.string.register_fail), false);
        }
    }
}
