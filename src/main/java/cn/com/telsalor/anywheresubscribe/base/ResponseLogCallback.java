/*
 * Receives the reply to the order report sent by syncOrderStates and only logs its body under tag
 * "a". Failures are ignored and not retried.
 */
package cn.com.telsalor.anywheresubscribe.base;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 同步订单状态请求的回调，只输出返回结果
 */
class ResponseLogCallback extends RequestCallBack<String> {
    final BaseApplication application;

    /**
     * 构造函数
     *
     * @param baseApplication 自定义的Application
     */
    ResponseLogCallback(BaseApplication baseApplication) {
        application = baseApplication;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.i("a", responseInfo.result);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure(HttpException e, String s) {
    }
}
