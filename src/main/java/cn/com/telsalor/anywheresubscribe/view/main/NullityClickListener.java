/*
 * Opens the invalid-orders list from MineFragment for a logged-in customer, clearing that row's
 * badge first. Logged-out customers only get a toast.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.manager.OrderNullityOrWaitActivity;

class NullityClickListener implements View.OnClickListener{
    final MineFragment fragment;

    NullityClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) == -1) {  //未登录
            ((MainFragmentActivity) fragment.getActivity()).showToast(fragment.getResources().getString(R.string.no_login));
        } else {
            // The badge is dismissed both on screen and in prefs before navigating, so refreshView
            // and updateFlags no longer find the old count.
            fragment.flagTwoView.setVisibility(View.GONE);
            BaseApplication.getInstance().getPrefs().remove("fragment_four_flag_two");

            //失效订单
            Intent intent = new Intent(fragment.getActivity(), OrderNullityOrWaitActivity.class);
            // The flag picks the list in OrderNullityOrWaitActivity: -1 here, 0 for
            // WaitClickListener and -2 for PayFailClickListener.
            intent.putExtra("flag", -1);
            fragment.startActivity(intent);
            ((MainFragmentActivity) fragment.getActivity()).animateEnter();
        }
    }
}
