/*
 * Reacts to the "anywheresubscribe_local_success" broadcast by reading the latitude and longitude
 * strings stored in the application prefs, placing the my-location marker on the owning
 * MapActivity's baiduMap and animating the map center to that point. The activity is held only to
 * reach its map, so the receiver is only useful while that activity's baiduMap exists.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 接收到定位成功广播，定位到用户位置
 * 
 */
class LocationReceiver extends BroadcastReceiver {
	final MapActivity activity;

	LocationReceiver(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("anywheresubscribe_local_success")) {
			MyLocationData mData = new MyLocationData.Builder()
					.direction(100)
					.latitude(
							Double.parseDouble(BaseApplication.getInstance()
									.getPrefs().getString("local_latitude")))
					.longitude(
							Double.parseDouble(BaseApplication.getInstance()
									.getPrefs().getString("local_longitude"))).build();
			// The same stored pair is parsed again below for the camera move, so the marker and
			// the map center always land on the same point.
			activity.baiduMap.setMyLocationData(mData);

			MapStatusUpdate update = MapStatusUpdateFactory
					.newLatLng(new LatLng(Double.parseDouble(BaseApplication
							.getInstance().getPrefs().getString("local_latitude")),
							Double.parseDouble(BaseApplication.getInstance()
									.getPrefs().getString("local_longitude"))));
			activity.baiduMap.animateMapStatus(update);
		}
	}
}
