package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class MyAccountClickListener implements View.OnClickListener {
	final MyAccountActivity activity;

	MyAccountClickListener(MyAccountActivity paramAccountActivity) {
		activity = paramAccountActivity;
	}

	public void onClick(View paramView) {
		activity.finishCurrentActivity();
	}
}
