// Stand-in for the Baidu location SDK (com.baidu.location): after start() the listeners get a fix
// (see BDLocation) at once (posted) and then every scan span, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private final Runnable fix = new Runnable() {
		public void run() {
			BDLocation location = new BDLocation();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
			if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
		}
	};

	/**
	 * The context is ignored here; Baidu's client uses it to reach its location service.
	 */
	public LocationClient(Context context) {}

	public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }
	public void setLocOption(LocationClientOption option) { this.option = option; }
	public void start() { handler.removeCallbacks(fix); handler.post(fix); }
}
