/*
 * Opens the filter panel with the right list showing. The left list is set INVISIBLE rather than
 * GONE, so it still takes up its layout space.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

//右边框view点击事件
class ShowRightFilterClickListener implements View.OnClickListener{

    final ShopListFragment fragment;

    ShowRightFilterClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.filterLayout.setVisibility(View.VISIBLE);
        fragment.leftList.setVisibility(View.INVISIBLE);
        fragment.rightList.setVisibility(View.VISIBLE);
    }
}
