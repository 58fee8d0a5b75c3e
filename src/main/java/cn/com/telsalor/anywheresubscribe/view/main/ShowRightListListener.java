package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class ShowRightListListener implements android.view.View.OnClickListener {
    ShowRightListListener(ActionListFragment fragment) {
        host = fragment;
    }
    public void onClick(View view) {
        // The left list is INVISIBLE, so it keeps its space in the layout.
        host.dropdownPanel.setVisibility(View.VISIBLE);
        host.leftList.setVisibility(View.INVISIBLE);
        host.rightList.setVisibility(View.VISIBLE);
    }

    final ActionListFragment host;
}
