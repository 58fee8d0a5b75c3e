/*
 * Click handler that ShopListFragment attaches to the location refresh image; onClick has an empty
 * body, so a tap changes nothing.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

//本地刷新view点击事件
class EmptyClickListener implements View.OnClickListener{

    final ShopListFragment fragment;

    EmptyClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
