/*
 * Opens the detail screen for a tapped action: the row position indexes host.items, the action's
 * shop id and action id go out as the shopId and actionId extras, and the host activity's enter
 * animation then runs.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.modu.ShopAction;
import cn.com.telsalor.anywheresubscribe.view.company.ActionInfoActivity;

class ActionClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ActionListFragment host;
	ActionClickListener(ActionListFragment fragment) {
		host = fragment;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Intent intent = new Intent(host.getActivity(), ActionInfoActivity.class);
		intent.putExtra("shopId", ((ShopAction) host.items.get(i)).getShopId());
		intent.putExtra("actionId", ((ShopAction) host.items.get(i)).getActId());
		// The host's activity must be a MainFragmentActivity, or the cast on the next line fails.
		host.startActivity(intent);
		((MainFragmentActivity) host.getActivity()).animateEnter();
	}
}
