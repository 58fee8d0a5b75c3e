/*
 * Switches the bottom tabs of MainFragmentActivity. A tab's fragment is placed into its container
 * only the first time that tab is chosen, as tracked by tabSelected. After that, switching only
 * shows the new container and hides the old one, so no fragment is replaced again.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.FragmentTransaction;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.util.OnItemChangedListener;

//底部标签切换，首次进入时才加载对应的fragment
class MainTabSwitchListener implements OnItemChangedListener {

    final MainFragmentActivity activity;

    MainTabSwitchListener(MainFragmentActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemChanged(int position) {
        // Choosing the current tab again does nothing; without this check, the shown container
        // would be hidden right after being made visible.
        if (position != activity.currentTab) {
            if (!activity.tabSelected[position]) {
                activity.getFragmentManager().beginTransaction().replace(activity.tabLayoutIds[position], activity.fragments[position])
                        .setTransition(FragmentTransaction.TRANSIT_NONE).commit();
                activity.tabSelected[position] = true;
            }
            activity.tabLayouts[position].setVisibility(View.VISIBLE);
            activity.tabLayouts[activity.currentTab].setVisibility(View.GONE);
            activity.currentTab = position;
        }
    }
}
