// Stand-in for the Baidu map SDK's route search (com.baidu.mapapi.search.route): answers on the main
// thread with one route line from the start point to the end point, or null route lines when either
// point has no location.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.RouteLine;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener l) { listener = l; }

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		// A single straight line between the two ends; Baidu's search asks its servers for real
		// routes, possibly several.
		result.lines = line(new WalkingRouteLine(), option.from, option.to);
		handler.post(() -> { if (listener != null) listener.onGetWalkingRouteResult(result); });
		return true;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		result.lines = line(new DrivingRouteLine(), option.from, option.to);
		handler.post(() -> { if (listener != null) listener.onGetDrivingRouteResult(result); });
		return true;
	}

	public void destroy() { listener = null; }

	private static <T extends RouteLine> List<T> line(T line, PlanNode from, PlanNode to) {
		if (from == null || to == null || from.location == null || to.location == null) return null;
		line.start = from.location;
		line.end = to.location;
		return Collections.singletonList(line);
	}
}
