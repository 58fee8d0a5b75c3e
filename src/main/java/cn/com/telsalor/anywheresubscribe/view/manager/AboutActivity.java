/*
 * Shows the about screen: a head bar with a title and a visible left area wired to
 * AboutClickListener, plus two rows bound by @OnClick, one that sends a version check and one that
 * opens ShowExplainActivity. onCreate must set the layout and call ViewUtils.inject before
 * initViews, because the click binding needs the inflated views. checkVersion builds a JSON object
 * and URL-encodes it into the json query parameter. It then shows a loading message and hands the
 * GET response to CheckVersionCallback together with this activity.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

	public void initViews() {
		HeadBarViews views = createHeadBar();
		views.headTitleText
				.setText(getResources().getString(R.string.about));
		views.headLeftLayout.setVisibility(View.VISIBLE);
		views.headLeftLayout.setOnClickListener(new AboutClickListener(this));
	}

	public void checkVersion() {
		JSONObject jsonInfo = new JSONObject();
		String infoStr = "";
		try {
			jsonInfo.put("op_type", 10020);
			jsonInfo.put("cilent", 1);
			jsonInfo.put("type", 3);
			jsonInfo.put("task_id", "");

			// The JSON text is URL-encoded as UTF-8 so that its quotes, braces and commas travel
			// as one query value.
			infoStr = "http://203.0.113.10/www/index.php/wb/sd_sms/?json="
					+ URLEncoder.encode(jsonInfo.toString(), "UTF-8");
			logMessage(infoStr);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		showLoading(getResources().getString(R.string.check_version_ing));
		HttpUtils httpUtilsInfo = new HttpUtils();
		// The request has a five-second timeout, and a cache expiry of 0 keeps a stored GET
		// response from being reused, so each tap reaches the server.
		httpUtilsInfo.configTimeout(5000);
		httpUtilsInfo.configDefaultHttpCacheExpiry(0);
		httpUtilsInfo.send(HttpRequest.HttpMethod.GET, infoStr,
				new CheckVersionCallback(this));
	}

	@OnClick({ R.id.about_linear_check_version, R.id.about_linear_explain })
	public void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.about_linear_check_version:
			checkVersion();
			break;
		case R.id.about_linear_explain:
			startActivity(new Intent(AboutActivity.this,
					ShowExplainActivity.class));
			animateEnter();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	public AboutActivity() {
		super();
	}

}
