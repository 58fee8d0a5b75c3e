/*
 * Handles each polling reply from OrderPollThread. When code is 0 and list is non-empty, it plays
 * the notification sound, broadcasts anywheresubscribe_get_order_state and passes the whole reply
 * text to syncOrderStates.
 */
package cn.com.telsalor.anywheresubscribe.base;

import android.content.Intent;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮询服务器回调
 */
class OrderPollCallback extends RequestCallBack<String> {
    final OrderPollThread poller;

    /**
     * 构造函数
     * @param orderPollThread 轮询线程
     */
    OrderPollCallback(OrderPollThread orderPollThread) {
        poller = orderPollThread;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.i("a", responseInfo.result);
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            // Any other code, an empty list or unparseable JSON does nothing beyond logging. HTTP
            // failures are ignored entirely, so the next poll is the only retry.
            switch (json.getInt("code")) {
                case 0 :
                    JSONArray array = json.getJSONArray("list");
                    // syncOrderStates re-parses the same text and issues its own request, so a
                    // poll that finds orders leads to a second HTTP call.
                    if (array.length() > 0) {
                        // 播放一段声音，通知用户有新消息
                    	poller.application.playNotificationSound();
                        // 发送广播，便于刷新数据
                    	poller.application.sendBroadcast(new Intent("anywheresubscribe_get_order_state"));
                        // 同步订单状态
                    	poller.application.syncOrderStates(responseInfo.result);
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure(HttpException e, String s) {
    }
}
