package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class HideListListener implements android.view.View.OnClickListener {
    HideListListener(ActionListFragment fragment) {
        host = fragment;
    }
    /**
     * Tapping the panel outside both lists closes it.
     */
    public void onClick(View view) {
        host.dropdownPanel.setVisibility(View.GONE);
    }
    final ActionListFragment host;

}
