/*
 * Cancel handler of the no-network dialog: it restores areas from the prefs cache, then requests
 * the area list anyway, and a failed request still goes on to checkVersion.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import android.content.DialogInterface;

/**
 * 取消
 * 
 */
class CancelAreaListener implements DialogInterface.OnClickListener {

	final StartActivity activity;

	CancelAreaListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.loadCachedAreas();
		activity.loadAreaList();
	}
}
