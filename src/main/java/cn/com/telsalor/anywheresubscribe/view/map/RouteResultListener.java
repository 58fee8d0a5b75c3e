/*
 * Receives Baidu route-plan results for driving, transit and walking searches. It draws the first
 * returned route on the MapActivity's baiduMap and zooms to fit it; an absent or empty result
 * shows the not_find_date toast instead. The three callbacks are identical except for the overlay
 * class, so a change to one usually belongs in all three.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import cn.com.telsalor.anywheresubscribe.R;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * 路线结果回调
 * 
 */
class RouteResultListener implements OnGetRoutePlanResultListener {

	final MapActivity activity;

	RouteResultListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result, a null route list and an empty list all lead to the toast, and this order
		// of checks keeps get(0) from running on nothing.
		if (result == null || result.getRouteLines() == null
				|| result.getRouteLines().isEmpty()) {
			activity.showToast(activity.getResources()
					.getString(R.string.not_find_date));
		} else {
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(
					activity.baiduMap);
			// Only the first route line is drawn, even when several alternatives come back.
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// Runs after addToMap, fitting the camera to the route that was just added.
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.getRouteLines() == null
				|| result.getRouteLines().isEmpty()) {
			activity.showToast(activity.getResources()
					.getString(R.string.not_find_date));
		} else {
			TransitRouteOverlay overlay = new TransitRouteOverlay(
					activity.baiduMap);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.getRouteLines() == null
				|| result.getRouteLines().isEmpty()) {
			activity.showToast(activity.getResources()
					.getString(R.string.not_find_date));
		} else {
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(
					activity.baiduMap);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}
}
