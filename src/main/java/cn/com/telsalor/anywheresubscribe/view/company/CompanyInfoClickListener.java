/*
 * Opens the shop's info screen from an action detail, passing the activity's shopId in the intent
 * and then playing the enter animation.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CompanyInfoClickListener implements OnClickListener {

    final ActionInfoActivity activity;

    CompanyInfoClickListener(ActionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,CompanyInfoActivity.class);
        intent.putExtra("shopId",activity.shopId);
        activity.startActivity(intent);
        activity.animateEnter();
    }

}
