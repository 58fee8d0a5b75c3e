/*
 * Click handler that closes the about screen by calling finishCurrentActivity on the activity it
 * was built with.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity aboutActivity) {
		activity = aboutActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
