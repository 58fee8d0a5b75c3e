/*
 * Shows the cashback screen, which in this code is only its layout plus a head bar with its title
 * and a visible left area wired to MyMoneyClickListener. onCreate sets the layout and runs
 * ViewUtils.inject before initViews.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.os.Bundle;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.ViewUtils;

/**
 * 我的返现
 */
public class MyMoneyActivity extends BaseActivity {

	public void initViews() {
		HeadBarViews views = createHeadBar();
		views.headTitleText.setText(getResources()
				.getString(R.string.fanxiang));
		views.headLeftLayout.setVisibility(View.VISIBLE);
		views.headLeftLayout.setOnClickListener(new MyMoneyClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_money);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}
	
	public MyMoneyActivity() {
		super();
	}

}
