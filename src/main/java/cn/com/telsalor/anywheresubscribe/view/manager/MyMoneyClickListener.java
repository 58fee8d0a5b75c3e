package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class MyMoneyClickListener implements View.OnClickListener {
	final MyMoneyActivity activity;

	MyMoneyClickListener(MyMoneyActivity paramMyMoneyActivity) {
		activity = paramMyMoneyActivity;
	}

	public void onClick(View paramView) {
		activity.finishCurrentActivity();
	}
}
