package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class MyCollectClickListener implements View.OnClickListener {
	final MyCollectActivity activity;

	MyCollectClickListener(MyCollectActivity paramMyCollectActivity) {
		activity = paramMyCollectActivity;
	}

	public void onClick(View paramView) {
		activity.finishCurrentActivity();
	}
}
