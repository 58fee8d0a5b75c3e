// Stand-in for the Baidu map SDK's overlay helpers (com.baidu.mapapi.overlayutil): keeps the route it
// is given and registers with the BaiduMap's overlay list.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public abstract class OverlayManager<T extends RouteLine> {
	final BaiduMap baiduMap;
	public T data;

	OverlayManager(BaiduMap baiduMap) { this.baiduMap = baiduMap; }

	public void setData(T line) { data = line; }

	public void addToMap() { if (!baiduMap.overlays.contains(this)) baiduMap.overlays.add(this); }

	/** Centres the map between the route's two ends. */
	public void zoomToSpan() {
		// Keeps the zoom level, while Baidu's zoomToSpan also zooms so the whole route fits.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((data.start.latitude + data.end.latitude) / 2,
				(data.start.longitude + data.end.longitude) / 2)));
	}
}
