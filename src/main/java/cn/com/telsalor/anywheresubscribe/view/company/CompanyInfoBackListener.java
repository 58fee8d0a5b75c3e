/*
 * Keeps the CompanyInfoActivity it was built with and sends each click to finishCurrentActivity;
 * the listener reads and changes nothing else.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A click closes the current shop detail screen.
 */
class CompanyInfoBackListener implements OnClickListener {

    final CompanyInfoActivity activity;

    CompanyInfoBackListener(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCurrentActivity();
    }

}
