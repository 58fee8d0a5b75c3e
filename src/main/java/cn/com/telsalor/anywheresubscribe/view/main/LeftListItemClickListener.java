/*
 * Handles a pick in the left filter list. It always closes the overlay. Only when the picked
 * item's key differs from the current classKey does it show the item's text, store the new key,
 * empty the list and reload from page 0.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

//左边框item点击事件
class LeftListItemClickListener implements AdapterView.OnItemClickListener{

    final ShopListFragment fragment;

    LeftListItemClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        fragment.filterLayout.setVisibility(View.GONE);
        // The item's title holds the numeric key and its url holds the display text; a non-numeric
        // title throws NumberFormatException here.
        if(fragment.classKey!= Integer.parseInt(BaseApplication.getInstance().getListOne().get(i).getTitle())){
            fragment.choiceOneText.setText(BaseApplication.getInstance().getListOne().get(i).getUrl());
            fragment.classKey =Integer.parseInt(BaseApplication.getInstance().getListOne().get(i).getTitle());
            fragment.page=0;
            fragment.shops.clear();
            fragment.refreshAdapter();
            fragment.loadShops(true);
        }
    }
}
