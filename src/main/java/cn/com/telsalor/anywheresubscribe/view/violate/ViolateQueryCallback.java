/*
 * Handles the reply to a violation query. A resultcode of "200" dismisses the loading state and
 * opens ViolateInformationActivity with the raw "result" string and an address label. Any other
 * code, a malformed body or a network failure instead calls showResult with an error text and
 * false.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.City;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeList;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ViolateQueryCallback extends RequestCallBack {
	final ViolateInquireActivity activity;

	ViolateQueryCallback(ViolateInquireActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showResult(
				activity.getResources().getString(R.string.network_errors),
				false);
	}

	@Override
	public void onSuccess(ResponseInfo response) {
		activity.logMessage((String) response.result);
		JSONObject json;
		try {
			json = new JSONObject((String) response.result);
			if (json.getString("resultcode").equals("200")) {
				activity.dismissLoading();
				Intent intent = new Intent(activity,
						ViolateInformationActivity.class);
				intent.putExtra("json", json.getString("result"));
				// The label is the selected province name and city name joined by a dash:
				// provinceIndex 0 named "A" with cityIndex 2 named "B" gives "A-B". Both indices
				// must be in range, because an IndexOutOfBoundsException is not caught below.
				intent.putExtra(
						"address",
						((SubscribeList) activity.provinces.get(activity.provinceIndex))
								.getName()
								+ "-"
								+ ((City) ((SubscribeList) activity.provinces
										.get(activity.provinceIndex))
										.getItems().get(activity.cityIndex)).getCityName());
				activity.startActivity(intent);
				activity.animateEnter();
			} else {
				activity.showResult(
						activity.getResources().getString(R.string.query_fail),
						false);
			}
		} catch (JSONException e) {
			// A malformed body shows the query_fail result.
			e.printStackTrace();
			activity.showResult(
					activity.getResources().getString(R.string.query_fail),
					false);
		}
	}

}
