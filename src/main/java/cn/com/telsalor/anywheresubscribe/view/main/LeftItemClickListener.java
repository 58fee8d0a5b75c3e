/*
 * Applies a category choice from the left dropdown. It always closes the panel. When the position
 * differs from classKey, it updates the label, stores the position as classKey, resets paging,
 * empties the list and reloads. Choosing the current category only closes the panel.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class LeftItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ActionListFragment host;
	LeftItemClickListener(ActionListFragment fragment) {
		host = fragment;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		host.dropdownPanel.setVisibility(View.GONE);
		if (i != host.classKey) {
			host.leftFilterText.setText(BaseApplication.getInstance().
				getListOne().get(i).getUrl());
			host.classKey = i;
			host.page = 0;
			host.items.clear();
			host.adapter.notifyDataSetChanged();
			host.loadData( false);
		}
	}
}
