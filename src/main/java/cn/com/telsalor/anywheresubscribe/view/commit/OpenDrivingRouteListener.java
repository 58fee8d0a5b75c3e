/*
 * Opens MapActivity for the current shop with mapFlag 2. The activity's enter animation runs right
 * after the start.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.view.map.MapActivity;

class OpenDrivingRouteListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	OpenDrivingRouteListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, MapActivity.class);
		intent.putExtra("shopName", activity.shopName);
		// Differs from OpenWalkingRouteListener only in the mapFlag extra, which is 2 here. Both
		// pass shopName.
		intent.putExtra("mapFlag", 2);
		activity.startActivity(intent);
		// Called after startActivity so the transition applies to the screen just started.
		activity.animateEnter();
	}
}
