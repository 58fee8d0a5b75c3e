/*
 * Applies the right dropdown's choice: position 0 maps to type 2 and position 1 to type 1. Tapping
 * the position that matches the current type only closes the panel. Any other position updates the
 * label and reloads, and positions beyond 1 reload without changing the type.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class RightItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ActionListFragment host;
	RightItemClickListener(ActionListFragment fragment) {
		host = fragment;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		host.dropdownPanel.setVisibility(View.GONE);
		if ((i != 0 || host.type != 2) && (i != 1 || host.type != 1)) {
			host.rightFilterText.setText(BaseApplication.getInstance()
				.getListTwo().get(i).getUrl());
			if (i == 0) {
				host.type = 2;
			} else if (i == 1) {
				host.type = 1;
			}
			host.page = 0;
			host.items.clear();
			host.adapter.notifyDataSetChanged();
			host.loadData(false);
		}
	}
}
