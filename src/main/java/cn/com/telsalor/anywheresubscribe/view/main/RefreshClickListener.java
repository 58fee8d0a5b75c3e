/*
 * Re-sends the module and ad requests when the no-data panel is tapped; this listener does not
 * hide the panel itself.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

/**
 * 空数据的监听器
 */
class RefreshClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requestModules();
        fragment.requestAds();
    }
}
