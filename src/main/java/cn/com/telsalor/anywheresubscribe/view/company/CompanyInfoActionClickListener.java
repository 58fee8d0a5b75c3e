/*
 * Opens the shop's action list. It replaces listFive's contents with the current shop's actions,
 * which CompanyActionAdapter and CompanyActionItemClickListener then read by position, and passes
 * the shop name in the intent. listFive is filled before startActivity, so the new screen finds it
 * populated.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class CompanyInfoActionClickListener implements OnClickListener {

    final CompanyInfoActivity activity;

    CompanyInfoActionClickListener(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseApplication.getInstance().getListFive().clear();
        BaseApplication.getInstance().getListFive().addAll(activity.shop.getActions());
        Intent intent = new Intent(activity,CompanyActionActivity.class);
        intent.putExtra("shopName",activity.shop.getShopName());
        activity.startActivity(intent);
        activity.animateEnter();
    }

}
