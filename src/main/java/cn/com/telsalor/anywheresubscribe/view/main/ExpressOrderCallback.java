/*
 * Handles the server reply to an order sent from ExpressActivity. The raw reply is logged first,
 * and then its code decides the outcome. Code 0 shows the success text and closes the activity.
 * Any other code shows the failure text and keeps the screen open. A reply that isn't valid JSON
 * falls through to onFailure, which shows the network error text, the same as a transport failure.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ExpressOrderCallback extends RequestCallBack{

    final ExpressActivity activity;

    ExpressOrderCallback(ExpressActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        activity.logMessage((String) responseInfo.result);
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject((String) responseInfo.result);
            switch (jsonObject.getInt("code")){
                case 0:
                    activity.showResult(activity.getResources().getString(R.string.add_order_success), true);
                    activity.finishCurrentActivity();
                    break;
                case -1:
                default:
                    activity.showResult(activity.getResources().getString(R.string.add_order_fail), false);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Passes null for the exception, so onFailure must not use e.
            onFailure(null, e.getMessage());

        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.showResult(activity.getResources().getString(R.string.network_errors), false);
    }
}
