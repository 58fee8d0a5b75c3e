package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.view.company.SearchCompanyActivity;

/**
 * 搜索栏的监听
 */
class SearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the search page, then plays the host's enter animation. The host must be a
     * MainFragmentActivity.
     */
    @Override
    public void onClick(View view) {
        //进入搜索页面
        fragment.startActivity(new Intent(fragment.getActivity(), SearchCompanyActivity.class));
        ((MainFragmentActivity) fragment.getActivity()).animateEnter();
    }
}
