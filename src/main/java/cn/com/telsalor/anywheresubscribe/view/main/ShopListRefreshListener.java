package cn.com.telsalor.anywheresubscribe.view.main;

//下拉刷新
class ShopListRefreshListener implements cn.com.telsalor.anywheresubscribe.util.OnRefreshListener{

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
