/*
 * Opens the awaiting-delivery order list for a logged-in customer; logged-out customers only get a
 * toast. This row has no badge to clear.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.manager.OrderNullityOrWaitActivity;

class WaitClickListener implements View.OnClickListener{
    final MineFragment fragment;

    WaitClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) == -1) {  //未登录
            ((MainFragmentActivity) fragment.getActivity()).showToast(fragment.getResources().getString(R.string.no_login));
        } else {
            //等待配送
            Intent intent = new Intent(fragment.getActivity(), OrderNullityOrWaitActivity.class);
            // A flag of 0 selects the awaiting-delivery list; the other rows pass -1 and -2.
            intent.putExtra("flag", 0);
            fragment.startActivity(intent);
            ((MainFragmentActivity) fragment.getActivity()).animateEnter();
        }
    }
}
