/*
 * Click handler for the filter overlay: a tap hides filterLayout, closing both filter lists
 * without changing any selection or reloading.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

//隐藏列表view点击事件
class HideListClickListener implements View.OnClickListener{

    final ShopListFragment fragment;

    HideListClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.filterLayout.setVisibility(View.GONE);
    }
}
