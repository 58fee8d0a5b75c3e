/*
 * Turns a JSON reply into SubscribeList provinces, each holding City entries built from its
 * "citys" array. Only a resultcode of "200" changes the provinces. "112" shows a toast. Any other
 * code, a malformed body or a network failure leaves the provinces as they were, except for a
 * partial fill when parsing fails midway.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import cn.com.telsalor.anywheresubscribe.modu.City;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeList;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills activity.provinces from the province and city list response, then has the activity
 * preselect its province.
 */
class ViolateCitiesCallback extends RequestCallBack {
	final ViolateInquireActivity activity;

	ViolateCitiesCallback(ViolateInquireActivity activity) {
		this.activity = activity;
	}

	/**
	 * A failed request is ignored, so the activity keeps its current provinces and shows no
	 * message.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo response) {
		activity.logMessage((String) response.result);
		JSONObject json;
		try {
			json = new JSONObject((String) response.result);
			if (json.getString("resultcode").equals("200")) {
				JSONArray array = json.getJSONArray("result");
				JSONArray subArray;
				int i, j;
				JSONObject object;
				// One list instance is cleared for each province and passed to every
				// SubscribeList, so each province receives the same ArrayList object.
				ArrayList<City> cities = new ArrayList<City>();
				// An empty result array keeps the previous provinces and never calls
				// preselectProvince.
				if (array.length() > 0) {
					// Clearing happens before parsing, so a JSONException partway through leaves
					// provinces holding only the entries added so far and skips preselectProvince.
					activity.provinces.clear();
					for (i = 0; i < array.length(); i++) {
						object = array.getJSONObject(i);
						cities.clear();
						subArray = object.getJSONArray("citys");
						if (subArray.length() > 0) {
							for (j = 0; j < subArray.length(); j++) {
								JSONObject subObject = subArray
										.getJSONObject(j);
								// All ten keys must be present on every city. getString throws on
								// a missing one, which aborts the whole parse.
								City city = new City(subObject
										.getString("city_name"), subObject
										.getString("city_code"), subObject
										.getString("abbr"), subObject
										.getString("engine"), subObject
										.getString("engineno"), subObject
										.getString("classa"), subObject
										.getString("class"), subObject
										.getString("classno"), subObject
										.getString("regist"), subObject
										.getString("registno"));
								cities.add(city);
							}
						}
						SubscribeList province = new SubscribeList(
								object.getString("province"),
								object.getString("province_code"), cities);
						activity.provinces.add(province);
					}
					activity.preselectProvince();
				}
			} else if (json.getString("resultcode").equals("112")) {
				activity.showToast("没有查询次数了");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
