/*
 * Receives the reply to one company-list page request and merges it into CompanyListActivity's
 * shared state: companies, page, total, loading and the empty layout. The reply's JSON code picks
 * the branch: 0 appends the list entries as CompanyItem objects, and -1 shows the empty layout and
 * a failure toast. A refresh request first empties the list and ends the pull-to-refresh. A
 * network failure shows the empty layout and a timeout toast.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.CompanyItem;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyListCallback extends RequestCallBack {
	final CompanyListActivity activity;
	final boolean refresh;
	final int category;

	CompanyListCallback(CompanyListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
		// The category is captured when the request is made, so onSuccess can tell a reply for a
		// category the user has since left.
		this.category = activity.category;
	}

	@Override
	public void onSuccess(ResponseInfo objResponseInfo) {
		// A late reply for an earlier category is dropped; the request for the new one is on its way.
		if (category != activity.category)
			return;
		if (refresh) {
			activity.companies.clear();
			activity.showCompanies();
			activity.refreshableView.refresh();
		}
		activity.logMessage((String) objResponseInfo.result);
		try {
			JSONObject objJson = new JSONObject((String) objResponseInfo.result);
			switch (objJson.getInt("code")) {
			case 0:
				activity.dismissLoading();
				// finish stays 0 while more pages exist; once it is nonzero, the scroll listener
				// stops requesting pages.
				activity.total = objJson.getInt("finish");
				JSONArray arrayData = objJson.getJSONArray("list");
				if (arrayData.length() > 0) {
					activity.emptyLayout.setVisibility(View.GONE);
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
					// page advances only when the reply brought entries, so after an empty page
					// the same page index is requested again.
					activity.page++;
					activity.showCompanies();
				} else {
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.showCompanies();
				}
				break;
			case -1:
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.showCompanies();
				activity.dismissLoading();
				activity.showToast(activity.getResources().getString(
						R.string.get_data_fail));
				break;
			}
			// loading is reopened after any parsed code, including codes other than 0 and -1, so
			// the scroll listener can request again.
			activity.loading = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.emptyLayout.setVisibility(View.VISIBLE);
		activity.loading = true;
		activity.showCompanies();
		// Only a refresh request ends the pull-to-refresh here; a plain page request leaves the
		// current rows in place.
		if (refresh)
			activity.refreshableView.refresh();
		activity.dismissLoading();
		activity.showToast(activity.getResources().getString(
				R.string.timeout_msg));
	}
}
