package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class ShowExplainClickListener implements View.OnClickListener {
	final ShowExplainActivity activity;

	ShowExplainClickListener(ShowExplainActivity paramShowExplainActivity) {
		activity = paramShowExplainActivity;
	}

	public void onClick(View paramView) {
		activity.finishCurrentActivity();
	}
}
