/*
 * Handles a pick in the right filter list. It always closes the overlay. Unless the picked row
 * already matches the current searchType, it shows the row's text, switches the type, empties the
 * list and reloads from page 0.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

//右边框item点击事件
class RightListItemClickListener implements AdapterView.OnItemClickListener{

    final ShopListFragment fragment;

    RightListItemClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        fragment.filterLayout.setVisibility(View.GONE);
        // Row 0 maps to searchType 2 and row 1 to type 1; any other row passes this check and
        // reloads but leaves searchType unchanged.
        if(!(i==0&&fragment.searchType==2)&&
                !(i==1&&fragment.searchType==1)) {
            fragment.choiceTwoText.setText(BaseApplication.getInstance().getListTwo().get(i).getUrl());
            if(i==0){
                fragment.searchType=2;
            }else if(i==1){
                fragment.searchType=1;
            }
            fragment.page=0;
            fragment.shops.clear();
            fragment.refreshAdapter();
            fragment.loadShops(true);
        }
    }
}
