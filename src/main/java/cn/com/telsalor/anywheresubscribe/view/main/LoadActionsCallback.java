/*
 * Handles the server's reply to a list request. With code 0 it appends the parsed ShopAction rows
 * to host.items, stores the finish flag, and advances the page when rows came back. For a refresh
 * it first clears the list and caches the raw response in preferences. An HTTP failure, a non-zero
 * code or malformed JSON shows the no-data panel and an error message. Every path ends with
 * host.loaded set to true.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.ShopAction;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadActionsCallback extends RequestCallBack {

	final ActionListFragment host;
	/**
	 * Taken from loadData's isUpdate argument; it decides whether the list is replaced and whether
	 * the pull-to-refresh view is told to finish.
	 */
	final boolean refresh;

	LoadActionsCallback(ActionListFragment fragment,
			boolean isRefresh) {
		host = fragment;
		refresh = isRefresh;
	}

	/**
	 * The exception is null when this is called from onSuccess after a JSON error.
	 */
	public void onFailure(HttpException exception, String s) {
		host.noDataPanel.setVisibility(View.VISIBLE);
		host.loaded = true;
		host.adapter.notifyDataSetChanged();
		host.shadeView.setVisibility(View.GONE);
		if(refresh) {
			host.refreshView.refresh();
		}
		((MainFragmentActivity) host.getActivity()).dismissLoading();
		((MainFragmentActivity) host.getActivity()).showToast(host.getResources().getString(R.string.network_errors));
	}

	public void onSuccess(ResponseInfo responseinfo) {
		((MainFragmentActivity) host.getActivity()).logMessage((String) responseinfo.result);
		try {
			JSONObject obj = new JSONObject((String) responseinfo.result);
			// Any code other than 0 is a failure, handled as -1.
			switch (obj.getInt("code")) {

				case 0:
					((MainFragmentActivity) host.getActivity()).dismissLoading();
					// Old rows are cleared only when the new response arrives, so they stay
					// visible while a refresh is pending.
					if (refresh) {
						host.items.clear();
						host.refreshView.refresh();
						BaseApplication.getInstance().getPrefs().
							putString("fragent_action_cache", (String) responseinfo.result);
					}
					host.finishFlag = obj.getInt("finish");
					JSONArray array = obj.getJSONArray("list");
					// For example, page 0 returning 10 rows makes the next request ask for p=1,
					// while an empty list leaves page unchanged and shows the no-data panel.
					if (array.length() > 0) {
						host.noDataPanel.setVisibility(View.GONE);
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = array.getJSONObject(i);
							// Every field is read with getString, so a missing key throws
							// JSONException and goes to onFailure; rows added before the bad one
							// stay in the list.
							host.items.add(
								new ShopAction(
									json.getString("act_id"),
									json.getString("act_name"),
									json.getString("shop_id"),
									json.getString("act_type"),
									json.getString("rm_attr"),
									json.getString("act_price"),
									json.getString("act_begindt"),
									json.getString("act_enddt"),
									json.getString("act_desc"),
									json.getString("insert_dt"),
									json.getString("price"),
									json.getString("shop_name"),
									json.getString("address"),
									json.getString("images"),
									json.getString("distance")
								)
							);
						}

						host.page++;
					} else {
						host.noDataPanel.setVisibility(View.VISIBLE);
					}
					host.adapter.notifyDataSetChanged();
					host.shadeView.setVisibility(View.GONE);
					break;
				case -1:
				default:
					host.noDataPanel.setVisibility(View.VISIBLE);
					if (refresh) {
						host.refreshView.refresh();
					}
					host.adapter.notifyDataSetChanged();
					host.shadeView.setVisibility(View.GONE);
					((MainFragmentActivity) host.getActivity()).showResult(host.getResources().getString(R.string.get_data_fail), false);
					((MainFragmentActivity) host.getActivity()).showToast(host.getResources().getString(R.string.get_data_fail));
					break;
			}
			// A JSON error skips this; the catch takes the failure path, which sets it as well.
			host.loaded = true;
		} catch (JSONException e) {
			e.printStackTrace();
			// Reuses the network-failure handling, so a malformed reply looks to the user like a
			// network error.
			onFailure(null, e.getMessage());
		}
	}
}
