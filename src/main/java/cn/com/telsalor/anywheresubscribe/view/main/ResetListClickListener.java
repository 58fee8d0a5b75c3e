/*
 * A tap on the no-data view retries the shop request from page 0 as a refresh, keeping the current
 * filters and keyword.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

//无数据view点击事件
class ResetListClickListener implements View.OnClickListener{

    final ShopListFragment fragment;

    ResetListClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.page=0;
        fragment.loadShops(true);
    }
}
