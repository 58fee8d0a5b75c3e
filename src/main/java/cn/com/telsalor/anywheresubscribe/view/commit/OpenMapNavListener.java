/*
 * Click handler that opens MapActivity with the shop name and mapFlag 0. OpenShopMapListener sends
 * mapFlag 2 instead, so that extra is the only difference MapActivity receives.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.view.map.MapActivity;

class OpenMapNavListener implements View.OnClickListener {
	final OrderOkActivity activity;

	OpenMapNavListener(OrderOkActivity orderOkActivity) {
		activity = orderOkActivity;
	}

	public void onClick(View view) {
		Intent mapIntent = new Intent(activity, MapActivity.class);
		mapIntent.putExtra("shopName", activity.shopName);
		mapIntent.putExtra("mapFlag", 0);

		activity.startActivity(mapIntent);
		activity.animateEnter();

	}
}
