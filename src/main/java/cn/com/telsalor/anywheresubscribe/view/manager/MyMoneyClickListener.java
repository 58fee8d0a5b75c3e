/*
 * Click handler that closes the money screen by calling finishCurrentActivity on the activity
 * passed in.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class MyMoneyClickListener implements View.OnClickListener {
	final MyMoneyActivity activity;

	MyMoneyClickListener(MyMoneyActivity myMoneyActivity) {
		activity = myMoneyActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
