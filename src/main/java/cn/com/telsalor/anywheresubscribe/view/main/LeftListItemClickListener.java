package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.FilterItem;

//左边框item点击事件
class LeftListItemClickListener implements AdapterView.OnItemClickListener{

    final ShopListFragment fragment;

    LeftListItemClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        fragment.filterLayout.setVisibility(View.GONE);
        if(fragment.classKey!= Integer.parseInt(((FilterItem)BaseApplication.getInstance().getListOne().get(i)).getId())){
            fragment.choiceOneText.setText(((FilterItem)BaseApplication.getInstance().getListOne().get(i)).getName());
            fragment.classKey =Integer.parseInt(((FilterItem)BaseApplication.getInstance().getListOne().get(i)).getId());
            fragment.page=0;
            fragment.shops.clear();
            fragment.refreshAdapter();
            fragment.loadShops(true);
        }
    }
}
