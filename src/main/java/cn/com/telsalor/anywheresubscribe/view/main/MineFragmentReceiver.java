/*
 * Updates MineFragment's views in place when one of the broadcasts the fragment registered for
 * arrives. The four action strings differ, so each intent matches at most one of the independent
 * if branches.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/**
 * 自定义接收者<br>
 */
class MineFragmentReceiver extends BroadcastReceiver {
    final MineFragment fragment;

    MineFragmentReceiver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("anywheresubscribe_log_in_success")) {          //登录成功后显示姓名和账户金额
            // Name and balance are read from prefs, not from intent extras.
            fragment.nameText.setText(BaseApplication.getInstance().getPrefs().getString("customer_name"));
            fragment.backPriceView.setText(BaseApplication.getInstance().getPrefs().getString("back_price", "0") + fragment.getResources().getString(R.string.yuan));
        }
        if (intent.getAction().equals("anywheresubscribe_collect_success")) {          // 显示收藏次数
            // Example: a count of 5 becomes 6 with no database query. The table is only re-counted
            // on the next refreshView.
            fragment.collectCount = fragment.collectCount + 1;
            fragment.collectCountView.setText(fragment.collectCount + "");
        }
        if (intent.getAction().equals("anywheresubscribe_cancel_collect_success")) {    //显示取消收藏之后的次数
            // Mirror of the collect branch: a count of 6 becomes 5.
            fragment.collectCount = fragment.collectCount - 1;
            fragment.collectCountView.setText(fragment.collectCount + "");
        }
        // Badge counts are re-read from prefs by updateFlags rather than taken from the intent.
        if (intent.getAction().equals("anywheresubscribe_get_order_state")) {             //订单状态变化后，更改对应的数值
            fragment.updateFlags();
        }
    }
}
