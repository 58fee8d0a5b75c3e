/*
 * Handles the reply to a job list request: on code 0 it parses the list array into JobModel
 * entries, appends them to the shared job list and refreshes the adapter. The refresh flag marks
 * pull-to-refresh loads. For those loads every outcome calls refresh on the refresh view, and a
 * successful one first empties the list so the new rows replace the old instead of being added to
 * them.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.JobModel;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JobListCallback extends RequestCallBack {
	final JobListActivity activity;
	// true 为下拉刷新
	final boolean refresh;

	JobListCallback(JobListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onFailure(HttpException error, String msg) {
		if (refresh) {
			activity.refreshView.refresh();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseInfo responseInfo) {
		activity.logMessage((String) responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject((String) responseInfo.result);
			// Codes other than -1 and 0 fall through with no action, as does a reply that is not
			// JSON, which is caught below.
			switch (jsonObject.getInt("code")) {
				case -1:
					if (refresh) {
						activity.refreshView.refresh();
					}
					break;
				case 0:
					if (refresh) {
						activity.refreshView.refresh();
						// The clear is followed at once by notifyDataSetChanged so the list view
						// never holds a count larger than the list.
						BaseApplication.getInstance().getListNine().clear();
						activity.adapter.notifyDataSetChanged();
					}
					JSONArray array = jsonObject.getJSONArray("list");
					// An empty array leaves the list as it was, which for a refresh means empty.
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = array.getJSONObject(i);
							// A missing key throws JSONException, which ends the loop; entries
							// added before it stay in the shared list.
							JobModel jobModel = new JobModel(
									json.getString("job_id"),
									json.getString("user_id"),
									json.getString("job_name"),
									json.getString("job_task"),
									json.getString("job_educ"),
									json.getString("job_number"),
									json.getString("job_phone"),
									json.getString("job_salary"),
									json.getString("job_address"),
									json.getString("insert_dt"),
									json.getString("job_desc"));
							BaseApplication.getInstance().getListNine()
									.add(jobModel);
						}
						activity.adapter.notifyDataSetChanged();
					}
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
