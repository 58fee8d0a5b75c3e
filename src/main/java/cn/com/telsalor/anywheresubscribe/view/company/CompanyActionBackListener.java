/*
 * Keeps the CompanyActionActivity it was built with and sends each click to finishCurrentActivity;
 * no list data or paging state is touched.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A click closes the current action list screen.
 */
class CompanyActionBackListener implements OnClickListener {

    final CompanyActionActivity activity;

    CompanyActionBackListener(CompanyActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCurrentActivity();
    }

}
