/*
 * Opens the filter panel with the left list showing. The right list is set INVISIBLE, not GONE, so
 * it keeps its space in the layout.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

//筛选条件view点击事件
class ShowLeftFilterClickListener implements View.OnClickListener{

    final ShopListFragment fragment;

    ShowLeftFilterClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.filterLayout.setVisibility(View.VISIBLE);
        fragment.leftList.setVisibility(View.VISIBLE);
        fragment.rightList.setVisibility(View.INVISIBLE);
    }
}
