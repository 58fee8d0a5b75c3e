/*
 * Runs a keyword search when the keyboard's search action fires: the trimmed text becomes the
 * fragment's keyword, the list is emptied, and loading restarts from page 0.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

//搜索键点击监听
class SearchEditorActionListener implements TextView.OnEditorActionListener{

    final ShopListFragment fragment;

    SearchEditorActionListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if(i== EditorInfo.IME_ACTION_SEARCH){
            fragment.keyword=fragment.searchEdit.getText().toString().trim();
            fragment.page=0;
            fragment.shops.clear();
            fragment.loadShops(false);
        }
        // Returning false reports the action as not consumed, so the editor still applies its
        // default handling.
        return false;
    }
}
