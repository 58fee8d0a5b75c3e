/*
 * Opens the payment-failed order list for a logged-in customer; logged-out customers only get a
 * toast. This row has no badge, so nothing is cleared before navigating.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.manager.OrderNullityOrWaitActivity;

class PayFailClickListener implements View.OnClickListener{
    final MineFragment fragment;

    PayFailClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) == -1) {  //未登录
            ((MainFragmentActivity) fragment.getActivity()).showToast(fragment.getResources().getString(R.string.no_login));
        } else {
            //支付失败
            Intent intent = new Intent(fragment.getActivity(), OrderNullityOrWaitActivity.class);
            // A flag of -2 selects the payment-failed list in the activity that WaitClickListener
            // and NullityClickListener also open.
            intent.putExtra("flag", -2);
            fragment.startActivity(intent);
            ((MainFragmentActivity) fragment.getActivity()).animateEnter();
        }
    }
}
