package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class ShowLeftListListener implements android.view.View.OnClickListener {
    ShowLeftListListener(ActionListFragment actionlistfragment) {
        host = actionlistfragment;
    }
    public void onClick(View view) {
        // 0 is VISIBLE; the other list is INVISIBLE (4), so it keeps its space in the layout.
        host.dropdownPanel.setVisibility(0);
        host.leftList.setVisibility(0);
        host.rightList.setVisibility(4);
    }
    final ActionListFragment host;
}
