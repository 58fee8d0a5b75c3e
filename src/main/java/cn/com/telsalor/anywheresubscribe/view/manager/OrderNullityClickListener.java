package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class OrderNullityClickListener implements View.OnClickListener {
	final OrderNullityOrWaitActivity activity;

	OrderNullityClickListener(OrderNullityOrWaitActivity paramOrderNullityOrWaitActivity) {
		activity = paramOrderNullityOrWaitActivity;
	}

	public void onClick(View paramView) {
		activity.finishCurrentActivity();
	}
}
