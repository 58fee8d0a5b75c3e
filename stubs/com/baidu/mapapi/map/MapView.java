// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a plain placeholder View (solid colour) that
// holds a BaiduMap; the map counts as loaded once the view is attached and laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD0));
		post(new Runnable() {
			public void run() { map.loaded(); }
		});
	}

	public BaiduMap getMap() { return map; }
	/**
	 * Empty; Baidu's MapView pauses, resumes and frees its map here.
	 */
	public void onResume() {}
	public void onPause() {}
	public void onDestroy() {}
}
