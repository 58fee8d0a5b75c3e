/*
 * Background loop started by startOrderPolling. While the is_run preference is true, it sends a
 * type 1 query with the stored customer_id, then sleeps two minutes; OrderPollCallback handles the
 * reply.
 */
package cn.com.telsalor.anywheresubscribe.base;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定时轮询线程，定时向服务器发送请求，查询最新订单状态
 */
class OrderPollThread extends Thread {
    final BaseApplication application;

    /**
     * 默认构造函数
     * @param baseApplication 自定义的Application
     */
    OrderPollThread(BaseApplication baseApplication) {
        application = baseApplication;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        try {
            // is_run is re-read only before each request, so clearing it takes effect after the
            // current 120000 ms sleep, up to two minutes later.
            while (BaseApplication.getInstance().getPrefs().getBoolean("is_run", false)) {
                String url = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("type", 1);
                    json.put("customer_id", BaseApplication.getInstance().getPrefs().getString("customer_id"));
                    Log.i("a", "http://203.0.113.10/www/index.php/wb/sd_sms/?json=" + json.toString());
                    url = "http://203.0.113.10/www/index.php/wb/sd_sms/?json=" + URLEncoder.encode(json.toString(), "UTF-8");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpUtils client = new HttpUtils().configTimeout(5000);
                // send is asynchronous, so the sleep is timed from when the request starts, not
                // from when its reply arrives.
                client.send(HttpRequest.HttpMethod.GET, url, new OrderPollCallback(this));
                OrderPollThread.sleep(120000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
