package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;
import cn.com.telsalor.anywheresubscribe.view.manager.MyAccountActivity;

/**
 *  头像点击监听器
 */
class AccountClickListener implements View.OnClickListener{

    final MineFragment fragment;

    AccountClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Logged-out users (customer_id -1) go to LogActivity and logged-in users to
        // MyAccountActivity. Both paths then play the enter animation, so the host must be
        // MainFragmentActivity.
        if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) == -1) {//未登录，跳转登录页面
            fragment.startActivity(new Intent(fragment.getActivity(), LogActivity.class));
            ((MainFragmentActivity) fragment.getActivity()).animateEnter();
        } else {
            //我的账户
            fragment.startActivity(new Intent(fragment.getActivity(), MyAccountActivity.class));
            ((MainFragmentActivity) fragment.getActivity()).animateEnter();
        }
    }
}
