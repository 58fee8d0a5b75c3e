package cn.com.telsalor.anywheresubscribe.view.main;

//下拉刷新
class RefreshListener implements cn.com.telsalor.anywheresubscribe.util.RefreshListener{

    final ShopListFragment fragment;

    RefreshListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {

        fragment.page=0;
        fragment.loadShops(true);
    }
}
