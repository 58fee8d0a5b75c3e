package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class OrderInfoClickListener implements View.OnClickListener {
	final OrderInfoActivity activity;

	OrderInfoClickListener(OrderInfoActivity paramOrderInfoActivity) {
		activity = paramOrderInfoActivity;
	}

	public void onClick(View paramView) {
		activity.finishCurrentActivity();
	}
}
