/*
 * Pull-to-refresh hook for ActionListFragment, which it keeps in host. Each pull resets host.page
 * and reloads the first page through loadData.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import cn.com.telsalor.anywheresubscribe.util.RefreshListener;

class ActionListRefreshListener implements RefreshListener {
    ActionListRefreshListener(ActionListFragment fragment) {
        host = fragment;
    }
    @Override
    public void onRefresh() {
        // Restart at the first page; passing true makes the reply replace the list.
        host.page = 0;
        host.loadData(true);
    }
    final ActionListFragment host;

}
