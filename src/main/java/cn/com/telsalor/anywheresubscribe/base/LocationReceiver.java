/*
 * Listener registered by BaseApplication.initLocation. Each non-null fix stores longitude,
 * latitude, city and address as strings in preferences, then broadcasts
 * anywheresubscribe_local_success so screens can re-read them.
 */
package cn.com.telsalor.anywheresubscribe.base;

import android.content.Intent;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 位置信息接收
 */
public class LocationReceiver implements BDLocationListener {

	final BaseApplication application;
	

	/**
	 * 默认构造函数
	 * @param baseApplication 自定义的Application，此处用于发送广播
	 */
	public LocationReceiver(BaseApplication baseApplication) {
		application = baseApplication;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// The "" + concatenation turns each value into a string; a missing city or address is
			// stored as the text "null".
			BaseApplication.getInstance().getPrefs().putString("local_longitude", "" + location.getLongitude());
			BaseApplication.getInstance().getPrefs().putString("local_latitude", "" + location.getLatitude());
			BaseApplication.getInstance().getPrefs().putString("local_city", "" + location.getCity());
			BaseApplication.getInstance().getPrefs().putString("local_address", "" + location.getAddrStr());
			// The broadcast goes out after all four keys are written, so receivers read the new
			// values.
			application.sendBroadcast(new Intent("anywheresubscribe_local_success"));
			Log.i("a", "-\n" + location.getLongitude()/* 经度 */ + "\n"
					+ location.getLatitude()/* 纬度 */ + "\n"
					+ location.getProvince() + "\n"
					+ location.getCityCode()/* 城市编号 */ + "\n"
					+ location.getCity()
					+ "\n" + location.getAddrStr()/* 地址信息 */ + "\n"
					+ "-----------------------------------------------");
		}
	}
}
