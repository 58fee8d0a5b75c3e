/*
 * Click handler that closes the password-reset screen by calling the activity's
 * finishCurrentActivity, whatever view was clicked.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCurrentActivity();
    }
}
