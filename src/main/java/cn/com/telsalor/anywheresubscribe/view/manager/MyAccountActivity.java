/*
 * Shows the account screen: a head bar whose left area gets MyAccountClickListener, the bind-phone
 * label followed by the number stored in the app preferences under "phone_number", and a row that
 * opens UpdatePasswordActivity. onCreate sets the layout and runs ViewUtils.inject before
 * initViews, because phoneText and the @OnClick binding come from that injection.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyAccountActivity extends BaseActivity {

	@ViewInject(R.id.my_account_txt_show_phone_number)
	private TextView phoneText;

	public void initViews() {
		HeadBarViews views = createHeadBar();
		views.headTitleText.setText(getResources()
				.getString(R.string.my_account));
		views.headLeftLayout.setVisibility(View.VISIBLE);
		views.headLeftLayout
				.setOnClickListener(new MyAccountClickListener(this));
		// The label and the stored number are joined by plain string concatenation, with no
		// separator between them.
		phoneText.setText(getResources().getString(R.string.bind_phone)
				+ BaseApplication.getInstance().getPrefs()
						.getString("phone_number"));
	}

	/**
	 * Only the password row is bound here; any other id falls through the switch with no action.
	 */
	@OnClick({ R.id.my_account_linear_update_password })
	public void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.my_account_linear_update_password:
			startActivity(new Intent(MyAccountActivity.this,
					UpdatePasswordActivity.class));
			animateEnter();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	public MyAccountActivity() {
		super();
	}
}
