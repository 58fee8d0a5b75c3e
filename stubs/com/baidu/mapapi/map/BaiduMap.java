// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): keeps what it is given (status, location
// data, overlays) and calls the OnMapLoadedCallback once its MapView is laid out.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public MapStatusUpdate mapStatus;
	public MyLocationData locationData;
	public boolean myLocationEnabled;
	/** Overlays added to the map (see com.baidu.mapapi.overlayutil). */
	public final List<Object> overlays = new ArrayList<Object>();
	private OnMapLoadedCallback loadedCallback;

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { loadedCallback = callback; }
	public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
	public void setMyLocationData(MyLocationData data) { locationData = data; }
	/**
	 * Only keeps the last update; Baidu's map moves its camera, while here nothing is drawn or
	 * animated.
	 */
	public void animateMapStatus(MapStatusUpdate update) { mapStatus = update; }

	void loaded() {
		if (loadedCallback != null) loadedCallback.onMapLoaded();
	}
}
