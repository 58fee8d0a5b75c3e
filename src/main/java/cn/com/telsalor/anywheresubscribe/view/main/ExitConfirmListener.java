/*
 * Logs the customer out once the exit dialog is confirmed. It clears the is_run flag, removes the
 * stored session keys and both order badge counts, hides the two badges, resets the name and
 * balance texts on MineFragment to their logged-out look, then toasts success.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.DialogInterface;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/**
 *  确定按钮的响应事件
 */
class ExitConfirmListener implements DialogInterface.OnClickListener{

    final ExitClickListener owner;

    ExitConfirmListener(ExitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // is_run is stored as false rather than removed, unlike the keys that follow.
        BaseApplication.getInstance().getPrefs().putBoolean("is_run", false);
        BaseApplication.getInstance().getPrefs().remove("fragment_four_flag_one");
        BaseApplication.getInstance().getPrefs().remove("fragment_four_flag_two");

        // Hidden directly, because refreshView only updates badges on the logged-in path.
        owner.fragment.flagOneView.setVisibility(View.GONE);                     //隐藏
        owner.fragment.flagTwoView.setVisibility(View.GONE);

        BaseApplication.getInstance().getPrefs().remove("version_number");
        // After this, every getInt("customer_id", -1) check returns -1, so each order and
        // collection row treats the user as logged out.
        BaseApplication.getInstance().getPrefs().remove("customer_id");
        BaseApplication.getInstance().getPrefs().remove("phone_number");
        BaseApplication.getInstance().getPrefs().remove("back_price");
        BaseApplication.getInstance().getPrefs().remove("customer_name");
        // Same text refreshView shows for a logged-out user.
        owner.fragment.nameText.setText(owner.fragment.getResources().getString(R.string.please_log_in));
        // Writes a literal 0 instead of re-reading back_price, matching the "0" default
        // refreshView uses.
        owner.fragment.backPriceView.setText("0" + owner.fragment.getResources().getString(R.string.yuan));
        ((MainFragmentActivity) owner.fragment.getActivity()).showToast(owner.fragment.getResources().getString(R.string.exit_success));
    }
}
