/*
 * Shows a job application form for one job from the shared job list, collects name, age, sex,
 * phone and a note, and sends them to the server as one URL-encoded JSON query parameter.
 * ViewUtils injects the layout views in onCreate before initViews reads the job index and wires
 * the head bar, the sex choice rows, the live character counter and the submit button.
 * SubmitListener checks the fields and calls submitApplication, and SubmitCallback handles the
 * reply. The two choice listeners write the sex field, which is read at submit time.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.JobModel;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForPostActivity extends BaseActivity {
	@ViewInject(R.id.apply_for_post_name)
	EditText nameInput;
	@ViewInject(R.id.apply_for_post_age)
	EditText ageInput;
	@ViewInject(R.id.apply_for_post_linear_boy)
	private LinearLayout boyLayout;
	@ViewInject(R.id.apply_for_post_linear_girl)
	private LinearLayout girlLayout;
	@ViewInject(R.id.apply_for_post_cell_number)
	EditText phoneInput;
	@ViewInject(R.id.apply_for_post_explain)
	EditText explainInput;
	@ViewInject(R.id.apply_for_post_commit)
	private Button commitButton;
	@ViewInject(R.id.apply_for_post_image_boy)
	ImageView boyImage;
	@ViewInject(R.id.apply_for_post_image_girl)
	ImageView girlImage;
	@ViewInject(R.id.apply_for_post_txt_count)
	TextView countText;
	// 0:男 1：女
	int sex = 0;
	/**
	 * Position of the job in the application-wide job list, read from the "number" extra; it is 0
	 * when the extra is absent.
	 */
	private int jobIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_apply_for_post);
		addActivity(this);
		// Must run after setContentView so the annotated fields can be found in the inflated
		// layout, and before initViews, which uses them.
		ViewUtils.inject(this);
		initViews();
	}

	// 投递简历接口
	public void submitApplication(String name, String phone, String age,
			String explain) {
		String url = "";
		JSONObject object = new JSONObject();
		try {
			object.put("name", name);
			object.put("age", age);
			object.put("sex", sex);
			object.put("phone", phone);
			object.put("message", explain);
			// job_id and shop_id come from the same shared list entry the detail screen showed, so
			// jobIndex must still be below that list's size or get throws.
			object.put("job_id", ((JobModel) BaseApplication.getInstance()
					.getListNine().get(jobIndex)).getJobId());
			object.put("shop_id", ((JobModel) BaseApplication.getInstance()
					.getListNine().get(jobIndex)).getShopId());
			// The whole JSON object is URL-encoded into the json query parameter, so the request
			// is a GET with no body.
			url = "http://203.0.113.10/www/index.php/wb/sd_resume/?json=" + URLEncoder.encode(object.toString(),
					"UTF-8");
			logMessage(object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The loading message is shown before the request goes out; SubmitCallback reports the
		// outcome through showResult.
		showLoading(getResources().getString(R.string.commit_ing));
		HttpUtils httpUtils = new HttpUtils();
		// Timeout is 5000 ms and the default cache expiry is 0, so each submit goes to the network
		// rather than reusing an earlier reply.
		httpUtils.configTimeout(5000)
				.configDefaultHttpCacheExpiry(0)
				.send(HttpRequest.HttpMethod.GET, url,
						new SubmitCallback(this));
	}

	public void initViews() {
		jobIndex = getIntent().getIntExtra("number", 0);
		HeadBarViews headBarViews = createHeadBar();
		headBarViews.headTitleText.setText(getResources().getString(
				R.string.job_this));
		headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
		headBarViews.headLeftLayout.setOnClickListener(new ApplyBackListener(this));
		bindListeners();
	}

	public void bindListeners() {
		boyLayout.setOnClickListener(new BoyChoiceListener(this));
		girlLayout.setOnClickListener(new GirlChoiceListener(this));
		explainInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The count is taken after trimming, so leading and trailing spaces are not
				// counted; for example "  abc " shows (3/200).
				countText.setText("(" + explainInput.getText().toString().trim().length() + "/200)");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		commitButton.setOnClickListener(new SubmitListener(this));
	}
}
