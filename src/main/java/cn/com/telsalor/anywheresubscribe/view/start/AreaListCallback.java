/*
 * Handles the area-list HTTP response for StartActivity. On code 0 it caches the raw JSON under
 * "area_list" in prefs and rebuilds the application's getListThree list of Area objects from the
 * "list" array. Network failure, code -1, code 0 and a JSON parse error all end with
 * activity.checkVersion(), so startup moves on to the version check whatever the server returns.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.Area;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AreaListCallback extends RequestCallBack {

	final StartActivity activity;

	AreaListCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.checkVersion();
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		activity.logMessage((String) responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject((String) responseInfo.result);
			// A code other than -1 or 0 matches no case, so checkVersion is not called and startup
			// stops at this step.
			switch (jsonObject.getInt("code")) {
			case -1:
				activity.checkVersion();
				break;
			case 0:

				// The list is cleared before the response is parsed, so a JSON error partway
				// through the loop leaves it only partly filled.
				BaseApplication.getInstance().getListThree().clear();

				BaseApplication.getInstance().getPrefs()
						.putString("area_list", (String) responseInfo.result);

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
				activity.checkVersion();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.checkVersion();
		}
	}
}
