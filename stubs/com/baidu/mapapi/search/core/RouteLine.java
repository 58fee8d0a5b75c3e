// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.core): a route, here a line from the start
// point to the end point.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteLine {
	public LatLng start;
	public LatLng end;
}
