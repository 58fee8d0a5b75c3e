/*
 * When the search box is emptied after a keyword search, clears the keyword, resets paging,
 * empties the shop list and reloads without the refresh flag.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher{   //搜索框清空后重新加载全部商铺

    final ShopListFragment fragment;

    SearchTextWatcher(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both tests are needed: an empty box with an empty keyword already shows all shops, so no
        // reload is made. Text of only spaces counts as empty.
        if(editable.toString().trim().equals("")&&!fragment.keyword.equals("")){
            fragment.keyword="";
            fragment.page=0;
            fragment.shops.clear();
            fragment.loadShops(false);
        }
    }
}
