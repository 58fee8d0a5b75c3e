/*
 * Lets the user write and submit a comment about a shop. initViews reads the "shopId" intent extra
 * and then attaches CommentTextWatcher to the text box and CommentSubmitListener to the commit
 * button, each given this activity. commitComment packs the shop id and the text into a JSON
 * object and URL-encodes it as the json query parameter. It shows a loading message and sends a
 * GET whose response goes to CommentCallback. onCreate must run ViewUtils.inject before initViews,
 * since the listeners are set on the injected views.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class CommentActivity extends BaseActivity {

	@ViewInject(R.id.comment_txt_count)
	TextView countText;
	@ViewInject(R.id.comment_edt_content)
	EditText contentEdit;
	@ViewInject(R.id.comment_btn_commit)
	private Button commitButton;

	final int maxLength = 80;
	/**
	 * This is null when the intent carries no "shopId" extra, because getStringExtra returns null
	 * in that case.
	 */
	private String shopId;

	/**
	 * 提交评论
	 * 
	 * @param comment
	 */
	public void commitComment(String comment) {
		JSONObject json = new JSONObject();
		String url = "";
		try {
			json.put("op_type", 10015);
			json.put("task_id", "");
			json.put("shop_id", shopId);
			json.put("content", comment);

			url = "http://203.0.113.10/www/index.php/wb/sd_comment/?json="
					+ URLEncoder.encode(json.toString(), "UTF-8");
			// The log line shows the JSON unencoded so it can be read, while url carries the
			// encoded form.
			logMessage("http://203.0.113.10/www/index.php/wb/sd_comment/?json="
					+ json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		showLoading(getResources().getString(R.string.commit_comment_ing));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(5000);
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, url,
				new CommentCallback(this));
	}

	public void initViews() {
		HeadBarViews views = createHeadBar();
		views.headTitleText
				.setText(getResources().getString(R.string.ping_lun));
		views.headLeftLayout.setVisibility(View.VISIBLE);
		views.headLeftLayout
				.setOnClickListener(new CommentHideKeyboardListener(this));

		// The shop id is read before bindListeners, so it is in place before any listener is
		// attached.
		shopId = getIntent().getStringExtra("shopId");
		bindListeners();
	}

	public void bindListeners() {
		contentEdit.addTextChangedListener(new CommentTextWatcher(this));
		commitButton.setOnClickListener(new CommentSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	public CommentActivity() {
		super();
	}

}
