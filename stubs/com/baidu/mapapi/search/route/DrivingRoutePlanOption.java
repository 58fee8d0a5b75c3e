// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route).
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
	PlanNode from, to;

	public DrivingRoutePlanOption from(PlanNode node) { from = node; return this; }
	public DrivingRoutePlanOption to(PlanNode node) { to = node; return this; }
}
