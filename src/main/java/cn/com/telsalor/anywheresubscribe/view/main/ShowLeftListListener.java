package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class ShowLeftListListener implements android.view.View.OnClickListener {
    ShowLeftListListener(ActionListFragment fragment) {
        host = fragment;
    }
    public void onClick(View view) {
        // The other list is INVISIBLE, so it keeps its space in the layout.
        host.dropdownPanel.setVisibility(View.VISIBLE);
        host.leftList.setVisibility(View.VISIBLE);
        host.rightList.setVisibility(View.INVISIBLE);
    }
    final ActionListFragment host;
}
