/*
 * Click handler that closes the saved-entries screen by calling finishCurrentActivity on the
 * activity passed in.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class MyCollectClickListener implements View.OnClickListener {
	final MyCollectActivity activity;

	MyCollectClickListener(MyCollectActivity myCollectActivity) {
		activity = myCollectActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
