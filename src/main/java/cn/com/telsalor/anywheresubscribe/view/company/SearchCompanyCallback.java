/*
 * Receives one search result page and merges it into SearchCompanyActivity's companies list, page,
 * total and loading flag, then redraws through the adapter. Code 0 appends each list entry as a
 * CompanyItem and advances page; an empty page shows a no-data toast. Code -1 shows a failure
 * result. A refresh request first empties the list and ends the pull-to-refresh, and a network
 * failure shows a timeout toast.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.CompanyItem;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchCompanyCallback extends RequestCallBack {
	final SearchCompanyActivity activity;
	final boolean refresh;

	SearchCompanyCallback(SearchCompanyActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(ResponseInfo objResponseInfo) {
		if (refresh) {
			activity.companies.clear();
			activity.adapter.notifyDataSetChanged();
			activity.refreshableView.refresh();
		}
		activity.logMessage((String) objResponseInfo.result);
		try {
			JSONObject objJson = new JSONObject((String) objResponseInfo.result);
			switch (objJson.getInt("code")) {
			case 0:
				activity.dismissLoading();
				// As in the company list, finish is 0 while more pages exist; the scroll listener
				// reads it through total.
				activity.total = objJson.getInt("finish");
				JSONArray arrayData = objJson.getJSONArray("list");
				if (arrayData.length() > 0) {
					for (int i = 0; i < arrayData.length(); i++) {
						JSONObject objectInfo = arrayData.getJSONObject(i);
						JSONObject objectPic = objectInfo
								.getJSONObject("images");
						activity.companies.add(new CompanyItem(objectInfo
								.getString("rm_id"), objectInfo
								.getString("shop_id"), objectInfo
								.getString("rm_name"), objectInfo
								.getString("rm_num"), objectInfo
								.getString("back_price"), objectInfo
								.getString("rm_now"), objectInfo
								.getString("rm_price"), objectInfo
								.getString("rm_unit"), objectInfo
								.getString("rm_desc"), objectInfo
								.getInt("full"), objectInfo
								.getString("insert_dt"), objectPic
								.getString("ig_name"), objectInfo
								.getString("shop_name"), objectInfo
								.getString("servers"), objectInfo
								.getString("address"), objectInfo
								.getString("act_name"), objectInfo
								.getInt("distance"), false));
					}
					// page grows only after a non-empty page, so the next scroll asks for the
					// following page index.
					activity.page++;
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.showToast(activity.getResources().getString(
							R.string.no_have_date));
				}
				break;
			case -1:
				activity.adapter.notifyDataSetChanged();
				activity.showResult(activity.getResources().getString(
						R.string.get_data_fail), false);
				break;
			}
			// Any parsed code, including codes other than 0 and -1, reopens loading for the next
			// scroll.
			activity.loading = true;
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that is not valid JSON still reopens loading and hides the loading
			// indicator, so the screen is not left waiting.
			activity.loading = true;
			activity.dismissLoading();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.loading = true;
		activity.adapter.notifyDataSetChanged();
		if (refresh)
			activity.refreshableView.refresh();
		activity.dismissLoading();
		activity.showToast(activity.getResources().getString(
				R.string.timeout_msg));
	}
}
