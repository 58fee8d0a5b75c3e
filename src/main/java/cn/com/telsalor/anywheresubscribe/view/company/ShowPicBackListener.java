/*
 * Back-button click handler for ShowPicActivity; a tap calls finishCurrentActivity to close the
 * viewer.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

class ShowPicBackListener implements View.OnClickListener {
	final ShowPicActivity activity;

	ShowPicBackListener(ShowPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishCurrentActivity();
	}
}
