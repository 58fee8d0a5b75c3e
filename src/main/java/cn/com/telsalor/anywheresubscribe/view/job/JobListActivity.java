/*
 * Lists the jobs of one shop, identified by the "shopId" extra, and supports pull-to-refresh.
 * initViews empties the shared job list, attaches JobListAdapter, which reads straight from that
 * list, and starts the first load. JobRefreshListener triggers later loads with refresh set to
 * true. Each load sends the shop id as URL-encoded JSON in a GET and hands the reply to
 * JobListCallback, which fills the shared list and notifies the adapter.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.util.RefreshableView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JobListActivity extends BaseActivity {
	@ViewInject(R.id.job_list_view)
	private ListView listView;
	/**
	 * Package-visible so JobListCallback can call refresh on it when a pull-to-refresh load ends.
	 */
	@ViewInject(R.id.job_refreshable)
	RefreshableView refreshView;
	private String shopId;
	/**
	 * Package-visible so JobListCallback can notify it after changing the shared list.
	 */
	JobListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_job_list);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	// 加载岗位列表接口
	public void loadJobs(final boolean refresh) {
		JSONObject object = new JSONObject();
		String url = "";
		try {
			object.put("shop_id", shopId);
			url = "http://203.0.113.10/www/index.php/wb/sd_job/?json=" + URLEncoder.encode(object.toString(),
					"UTF-8");
			logMessage(url);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtils httpUtils = new HttpUtils();
		// Timeout is 5000 ms and the default cache expiry is 0, so each load, including a
		// pull-to-refresh, asks the server again.
		httpUtils.configTimeout(5000)
				.configDefaultHttpCacheExpiry(0)
				.send(HttpRequest.HttpMethod.GET, url,
						new JobListCallback(this, refresh));
	}

	public void initViews() {
		HeadBarViews headBarViews = createHeadBar();
		headBarViews.headTitleText.setText(getResources().getString(
				R.string.job_information));
		headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
		headBarViews.headLeftLayout.setOnClickListener(new JobListBackListener(this));
		// Cleared before the first load so rows left from an earlier list are neither shown nor
		// appended to; the initial load passes false and so does not clear again.
		BaseApplication.getInstance().getListNine().clear();
		shopId = getIntent().getStringExtra("shopId");
		adapter = new JobListAdapter(this, JobListActivity.this);
		listView.setAdapter(adapter);
		loadJobs(false);
		bindListeners();
	}

	public void bindListeners() {
		listView.setOnItemClickListener(new JobItemClickListener(this));
		refreshView.setOnRefreshListener(new JobRefreshListener(this), 0);
	}
}
