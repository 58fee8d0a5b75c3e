// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a new centre and, if given, a zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	public final LatLng target;
	/** NaN when the zoom level is left as it is. */
	public final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
