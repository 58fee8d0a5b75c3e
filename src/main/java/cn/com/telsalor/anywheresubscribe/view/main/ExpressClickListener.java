package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class ExpressClickListener implements View.OnClickListener {

    final ExpressActivity activity;

    ExpressClickListener(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCurrentActivity();
    }
}
