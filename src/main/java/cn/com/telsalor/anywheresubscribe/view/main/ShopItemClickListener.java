/*
 * Opens CompanyInfoActivity for a tapped shop, passing its shop id as the "shopId" extra, and then
 * plays the host activity's enter transition.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.modu.CompanyItem;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyInfoActivity;

//门店列表view点击事件
class ShopItemClickListener implements AdapterView.OnItemClickListener{

    final ShopListFragment fragment;

    ShopItemClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Intent intent=new Intent(fragment.getActivity(),CompanyInfoActivity.class);
        // The row position indexes shops directly, so list rows must match shops one to one.
        intent.putExtra("shopId", ((CompanyItem)fragment.shops.get(i)).getShopId());
        fragment.startActivity(intent);
        ((MainFragmentActivity)fragment.getActivity()).animateEnter();
    }
}
