/*
 * Splash screen that drives startup as a chain of asynchronous steps. loadStartData starts
 * location, may start order polling, loads cached areas and requests the area list;
 * AreaListCallback then calls checkVersion, and VersionCheckCallback either offers an update or
 * calls openNextScreen, which picks the guide or the main screen. Without a network, a dialog
 * offers Wi-Fi settings or continuing with cached areas. Both requests put a JSON query,
 * URL-encoded, into the json parameter and send a GET with a 5 second timeout and caching off.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.Area;
import cn.com.telsalor.anywheresubscribe.view.main.MainFragmentActivity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity {

	public void loadStartData() {
		// Location starts before the connectivity check, so it runs even when offline.
		BaseApplication.getInstance().getLocationClient().start();
		if (isNetworkAvailable()) {
			// Polling starts only when a customer_id other than the -1 default is stored.
			if (BaseApplication.getInstance().getPrefs()
					.getInt("customer_id", -1) != -1) {
				BaseApplication.getInstance().startOrderPolling();
			}

			// Cached areas load first, so the list has content even if the request fails; a code-0
			// response then replaces it.
			loadCachedAreas();
			loadAreaList();
		} else {
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.title))
					.setMessage(
							getResources().getString(R.string.please_count_net))
					.setPositiveButton(getResources().getString(R.string.ok),
							new WifiSettingsListener(StartActivity.this))
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new CancelAreaListener(this)).create().show();
		}
	}

	public void openNextScreen() {
		// When "is_need_guide" is true, which GuideButtonListener sets, the guide is skipped. The
		// finish that follows keeps back from returning to this splash.
		if (BaseApplication.getInstance().getPrefs().getBoolean("is_need_guide"))
			startActivity(new Intent(this, MainFragmentActivity.class));
		else
			startActivity(new Intent(this, GuideActivity.class));
		finish();
		animateEnter();
	}

	public void checkVersion() {
		JSONObject data = new JSONObject();
		String url = "";
		try {
			data.put("op_type", 10020);
			data.put("cilent", 1);
			data.put("type", 3);
			data.put("task_id", "");
			url = "http://203.0.113.10/www/index.php/wb/sd_sms/?json="
					+ URLEncoder.encode(data.toString(), "UTF-8");
			logMessage(url);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(5000);
		// Cache expiry 0 keeps the GET from being answered from xUtils' cache, so each launch asks
		// the server again.
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, url,
				new VersionCheckCallback(this));

	}

	public void loadAreaList() {
		JSONObject data = new JSONObject();
		String url = "";
		try {
			data.put("op_type", 10014);
			data.put("task_id", "");
			url = "http://203.0.113.10/www/index.php/wb/sd_area/?json="
					+ URLEncoder.encode(data.toString(), "UTF-8");
			logMessage(url);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(5000);
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, url,
				new AreaListCallback(this));
	}

	public void loadCachedAreas() {
		String areaData = BaseApplication.getInstance().getPrefs()
				.getString("area_list");

		// A missing or empty cache changes nothing, and invalid JSON also leaves the list
		// untouched, because clear runs only after parsing succeeds.
		if (!TextUtils.isEmpty(areaData)) {
			try {
				JSONObject jsonObject = new JSONObject(areaData);

				// Clearing before refilling keeps a repeat call, such as the one after the area
				// request, from duplicating areas.
				BaseApplication.getInstance().getListThree().clear();

				JSONArray array = jsonObject.getJSONArray("list");
				if (array.length() > 0) {
					for (int j = 0; j < array.length(); j++) {
						JSONObject obj = new JSONObject(array.get(j)
								.toString());
						BaseApplication.getInstance().getListThree()
								.add(new Area(obj.getString("area_id"), obj
										.getString("area_pin"), obj
										.getString("area_name")));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo info = manager.getActiveNetworkInfo();
				// Both isConnected and the CONNECTED state must hold, and any exception counts as
				// offline.
				if (info != null && info.isConnected()
						&& info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		loadStartData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed, so the chain of startup steps cannot be left partway through.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
