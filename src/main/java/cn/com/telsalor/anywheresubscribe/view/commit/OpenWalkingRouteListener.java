/*
 * Opens MapActivity for the current shop with mapFlag 0, then runs the enter animation.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.view.map.MapActivity;

class OpenWalkingRouteListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	OpenWalkingRouteListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, MapActivity.class);
		intent.putExtra("shopName", activity.shopName);
		// Differs from OpenDrivingRouteListener only in the mapFlag extra, which is 0 here.
		intent.putExtra("mapFlag", 0);
		activity.startActivity(intent);
		activity.animateEnter();
	}
}
