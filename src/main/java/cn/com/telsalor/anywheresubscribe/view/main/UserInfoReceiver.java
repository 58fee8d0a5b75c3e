/*
 * Fills ExpressActivity's name and phone inputs from prefs when the login-success broadcast
 * arrives, so a login made elsewhere shows up on that form.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/**
 * 接收登录信息<br>
 */
class UserInfoReceiver extends BroadcastReceiver {
    final ExpressActivity activity;

    UserInfoReceiver(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (intent.getAction().equals("anywheresubscribe_log_in_success")) {  //登录成功后显示姓名和电话
            activity.nameInput.setText(BaseApplication.getInstance().getPrefs().getString("customer_name"));
            activity.phoneInput.setText(BaseApplication.getInstance().getPrefs().getString("phone_number"));
        }
    }
}
