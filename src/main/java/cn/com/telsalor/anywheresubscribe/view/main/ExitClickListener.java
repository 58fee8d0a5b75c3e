/*
 * Handles the log-out button. When a customer is logged in, it asks for confirmation in a dialog
 * whose OK button runs ExitConfirmListener, which clears the session. When nobody is logged in, it
 * only shows a not-logged-in toast.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.AlertDialog;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/**
 * 退出按钮<br>
 */
class ExitClickListener implements View.OnClickListener{
    final MineFragment fragment;

    ExitClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A missing customer_id reads as the default -1, which is how a logged-out user is
        // detected.
        if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) != -1) {
            // Passing this lets the confirm listener reach the fragment's views through
            // owner.fragment.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.getResources().getString(R.string.title))                                            //设置对话框标题
                    .setMessage(fragment.getResources().getString(R.string.is_ok_exit))                                    //设置显示的内容
                    .setPositiveButton(fragment.getResources().getString(R.string.ok), new ExitConfirmListener(this))    //确定按钮的响应事件
                    .setNegativeButton(fragment.getResources().getString(R.string.cancel), null)                //取消按钮的响应事件
                    .create().show();                                                                       //显示对话框。
        } else {
            ((MainFragmentActivity) fragment.getActivity()).showToast(fragment.getResources().getString(R.string.not_log_in));
        }
    }
}
