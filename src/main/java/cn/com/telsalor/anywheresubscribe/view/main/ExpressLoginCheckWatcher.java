/*
 * Watches an input on the express screen and, after each edit, reads the saved customer_id. While
 * that value is -1, the default used when no login is stored, it opens a dialog asking the user to
 * log in. The OK button hands over to ExpressLoginClickListener, which reaches the activity
 * through this watcher's field; cancel only dismisses the dialog.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class ExpressLoginCheckWatcher implements TextWatcher{   //快寄界面输入框文字变化监听

    final ExpressActivity activity;

    ExpressLoginCheckWatcher(ExpressActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This runs after every change, so each edit made while logged out opens another dialog.
        if(BaseApplication.getInstance().getPrefs().getInt("customer_id",-1)==-1){
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getResources().getString(R.string.title))
                    .setMessage(activity.getResources().getString(R.string.not_log_in))
                    .setPositiveButton(activity.getResources().getString(R.string.ok),
                            new ExpressLoginClickListener(this))
                    .setNegativeButton(activity.getResources().getString(R.string.cancel), null)
                    .create()
                    .show();
        }
    }
}
