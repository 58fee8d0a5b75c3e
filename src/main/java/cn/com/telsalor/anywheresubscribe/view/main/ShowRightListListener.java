package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class ShowRightListListener implements android.view.View.OnClickListener {
    ShowRightListListener(ActionListFragment actionlistfragment) {
        host = actionlistfragment;
    }
    public void onClick(View view) {
        // 0 is VISIBLE; the left list is INVISIBLE (4), so it keeps its space in the layout.
        host.dropdownPanel.setVisibility(0);
        host.leftList.setVisibility(4);
        host.rightList.setVisibility(0);
    }

    final ActionListFragment host;
}
