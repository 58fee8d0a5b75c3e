/*
 * Change-password screen. After the layout is set, the fields are injected and the header bar is
 * built. The commit button checks the three fields in order, and if all pass, it sends the old and
 * new passwords with the stored phone number as a JSON query parameter. This goes out in a GET
 * request whose reply is handled by UpdatePasswordCallback.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordActivity extends BaseActivity {

	@ViewInject(R.id.update_password_edt_old_password)
	private EditText oldPasswordEdit;

	@ViewInject(R.id.update_password_edt_new_one)
	private EditText newPasswordEdit;

	@ViewInject(R.id.update_password_edt_new_two)
	private EditText confirmPasswordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		addActivity(this);
		// Injection has to follow setContentView, since the annotated fields are looked up by id
		// in the layout that was just set.
		ViewUtils.inject(this);
		initViews();
	}

	public void initViews() {
		HeadBarViews headBarViews = createHeadBar();
		headBarViews.headTitleText.setText(getResources().getString(R.string.change_password));
		headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
		headBarViews.headLeftLayout.setOnClickListener(new UpdatePasswordClickListener(this));
	}

	@OnClick(R.id.update_password_btn_commit)
	public void onClickListener(View view) {
		switch (view.getId()) {
		case R.id.update_password_btn_commit:
			String oldPassword = oldPasswordEdit.getText().toString().trim();
			String newPassword = newPasswordEdit.getText().toString().trim();
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();

			// Checks stop at the first failure: an empty old password, an empty new password, a
			// confirmation that differs, then a new password under six characters. For example,
			// abcdef with an empty confirmation fails the match, and abc12 typed twice passes the
			// match but fails the length check.
			if (TextUtils.isEmpty(oldPassword)) {
				showToast(getResources().getString(R.string.password_null));
				return;
			}
			if (TextUtils.isEmpty(newPassword)) {
				showToast(getResources().getString(R.string.password_null));
				return;
			}
			if (!newPassword.equals(confirmPassword)) {
				showToast(getResources().getString(R.string.password_one_not_two));
				return;
			}
			if (newPassword.length() < 6) {
				showToast(getResources().getString(R.string.password_leng_min_six));
				return;
			}

			changePassword(oldPassword, newPassword);
			break;

		default:
			break;
		}
	}

	public void changePassword(String oldPassword, String newPassword) {
		JSONObject jsonObject = new JSONObject();
		String url = "";
		try {
			jsonObject.put("type", 1);
			jsonObject.put("pwd", oldPassword);
			jsonObject.put("newpwd", newPassword);
			jsonObject.put("name", BaseApplication.getInstance().getPrefs().getString("phone_number"));
			// The JSON text is URL-encoded as UTF-8 so its quotes and braces survive as one query
			// value; only the base address is logged, not the query holding the passwords.
			url = "http://203.0.113.10/www/index.php/wb/sd_pwd/?json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
			logMessage("http://203.0.113.10/www/index.php/wb/sd_pwd/");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		showLoading(getResources().getString(R.string.change_password_ing));
		HttpUtils httpUtils = new HttpUtils();
		// The timeout is five seconds, and a cache expiry of 0 means an identical GET is not
		// answered from the HTTP cache.
		httpUtils.configTimeout(5000).configDefaultHttpCacheExpiry(0).send(HttpRequest.HttpMethod.GET, url, new UpdatePasswordCallback(this));
	}
}
