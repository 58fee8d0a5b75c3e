// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): no transit search is run, so no route lines.
package com.baidu.mapapi.search.route;

import java.util.List;

public class TransitRouteResult {
	public List<TransitRouteLine> getRouteLines() { return null; }
}
