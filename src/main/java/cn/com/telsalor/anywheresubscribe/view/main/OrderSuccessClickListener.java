/*
 * Opens the order-success screen from MineFragment for a logged-in customer, clearing that row's
 * badge first. Logged-out customers only get a toast.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.manager.OrderSuccessActivity;

class OrderSuccessClickListener implements View.OnClickListener{
    final MineFragment fragment;

    OrderSuccessClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) == -1) {  //未登录
            ((MainFragmentActivity) fragment.getActivity()).showToast(fragment.getResources().getString(R.string.no_login));
        } else {
            // Hides the badge and drops fragment_four_flag_one from prefs, so the count is not
            // shown again on the next refresh.
            fragment.flagOneView.setVisibility(View.GONE);
            BaseApplication.getInstance().getPrefs().remove("fragment_four_flag_one");
            //下单成功
            fragment.startActivity(new Intent(fragment.getActivity(), OrderSuccessActivity.class));
            ((MainFragmentActivity) fragment.getActivity()).animateEnter();
        }
    }
}
