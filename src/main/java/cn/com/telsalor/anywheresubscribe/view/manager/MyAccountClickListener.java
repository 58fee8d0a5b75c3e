/*
 * Click handler that closes the account screen by calling finishCurrentActivity on the activity
 * passed in.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class MyAccountClickListener implements View.OnClickListener {
	final MyAccountActivity activity;

	MyAccountClickListener(MyAccountActivity myAccountActivity) {
		activity = myAccountActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
