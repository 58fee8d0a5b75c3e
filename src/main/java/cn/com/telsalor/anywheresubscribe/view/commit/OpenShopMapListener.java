/*
 * Same as OpenMapNavListener except that mapFlag is 2. shopName is read from the activity at click
 * time, so later changes to it are picked up.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.view.map.MapActivity;

class OpenShopMapListener implements View.OnClickListener {
	final OrderOkActivity activity;

	OpenShopMapListener(OrderOkActivity orderOkActivity) {
		activity = orderOkActivity;
	}

	public void onClick(View view) {
		Intent mapIntent = new Intent(activity, MapActivity.class);
		mapIntent.putExtra("shopName", activity.shopName);
		mapIntent.putExtra("mapFlag", 2);

		activity.startActivity(mapIntent);
		activity.animateEnter();
	}
}
