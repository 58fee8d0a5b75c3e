// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route).
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
	void onGetWalkingRouteResult(WalkingRouteResult result);
	void onGetTransitRouteResult(TransitRouteResult result);
	void onGetDrivingRouteResult(DrivingRouteResult result);
}
