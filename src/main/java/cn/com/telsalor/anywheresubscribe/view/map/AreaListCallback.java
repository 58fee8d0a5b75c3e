/*
 * Parses the city list requested by ChoiceAddressActivity.loadAreas. On code 0 it stores the raw
 * reply in preferences under area_list. It then rebuilds the application-wide area list from each
 * entry's area_id, area_pin and area_name, and refreshes the screen with an empty filter. Failures
 * and other codes leave the list unchanged.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.Area;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *获取到城市列表后，对数据进行解析，添加到列表中
 */
class AreaListCallback extends RequestCallBack<Object> {

	final ChoiceAddressActivity activity;
	
	AreaListCallback(ChoiceAddressActivity act){
		this.activity = act;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		activity.logMessage((String)responseInfo.result);
		JSONObject jsonObject;
		JSONArray jsonArray;
		try {
			jsonObject = new JSONObject((String)responseInfo.result);
			switch(jsonObject.getInt("code")){
			case 0:
				// Cleared before refilling so a repeated load does not duplicate areas; a JSON
				// error after this point leaves the list empty or partly filled and skips the
				// refresh.
				BaseApplication.getInstance().getListThree().clear();
				BaseApplication.getInstance().getPrefs().putString("area_list", (String)responseInfo.result);
				jsonArray = jsonObject.getJSONArray("list");
				if(jsonArray.length()>0){
					for(int i=0; i<jsonArray.length(); i++){
						JSONObject area = jsonArray.getJSONObject(i);
						BaseApplication.getInstance().getListThree().add(new Area(area.getString("area_id"),
								area.getString("area_pin"),area.getString("area_name")));
					}
				}
				activity.filterAreas("");
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
