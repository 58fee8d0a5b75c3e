/*
 * Decline button of the update dialog: it skips the update and continues startup through
 * openNextScreen on the activity held by the VersionCheckCallback.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import android.content.DialogInterface;

/**
 * 跳过更新
 * 
 */
class SkipUpdateListener implements DialogInterface.OnClickListener {

	final VersionCheckCallback callback;

	SkipUpdateListener(VersionCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.openNextScreen();
	}
}
