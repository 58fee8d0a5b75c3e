package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class HideListListener implements android.view.View.OnClickListener {
    HideListListener(ActionListFragment actionlistfragment) {
        host = actionlistfragment;
    }
    /**
     * Tapping the panel outside both lists closes it; 8 is GONE.
     */
    public void onClick(View view) {
        host.dropdownPanel.setVisibility(8);
    }
    final ActionListFragment host;

}
