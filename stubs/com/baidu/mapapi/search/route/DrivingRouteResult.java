// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): null route lines when nothing was found.
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRouteResult {
	List<DrivingRouteLine> lines;

	public List<DrivingRouteLine> getRouteLines() { return lines; }
}
