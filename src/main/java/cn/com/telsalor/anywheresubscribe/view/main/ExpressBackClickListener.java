/*
 * Sends each click to the ExpressActivity's finishCurrentActivity, closing that screen, and keeps
 * no other state.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class ExpressBackClickListener implements View.OnClickListener {

    final ExpressActivity activity;

    ExpressBackClickListener(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCurrentActivity();
    }
}
