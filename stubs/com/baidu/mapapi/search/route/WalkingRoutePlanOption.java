// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route).
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
	PlanNode from, to;

	public WalkingRoutePlanOption from(PlanNode node) { from = node; return this; }
	public WalkingRoutePlanOption to(PlanNode node) { to = node; return this; }
}
