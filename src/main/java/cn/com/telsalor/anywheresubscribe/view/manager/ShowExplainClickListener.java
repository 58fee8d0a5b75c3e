/*
 * Click handler that closes the explanation screen by calling finishCurrentActivity on the
 * activity passed in.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class ShowExplainClickListener implements View.OnClickListener {
	final ShowExplainActivity activity;

	ShowExplainClickListener(ShowExplainActivity showExplainActivity) {
		activity = showExplainActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
