/*
 * Pull-to-refresh hook for ShopListFragment. It sets page to 0 and calls loadShops(true), leaving
 * the keyword as it is.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import cn.com.telsalor.anywheresubscribe.util.RefreshListener;

//下拉刷新
class ShopListRefreshListener implements RefreshListener{

    final ShopListFragment fragment;

    ShopListRefreshListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {

        fragment.page=0;
        fragment.loadShops(true);
    }
}
