package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

/**
 * Back button handler. All navigation is left to OrderOkActivity.finishCurrentActivity().
 */
class OrderBackListener implements View.OnClickListener {

    final OrderOkActivity activity;

    OrderBackListener(final OrderOkActivity _activity) {
        this.activity = _activity;
    }

    public void onClick(View view) {
        activity.finishCurrentActivity();
    }
}
