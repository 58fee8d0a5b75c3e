// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {
}
