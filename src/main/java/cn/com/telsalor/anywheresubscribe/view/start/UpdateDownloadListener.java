/*
 * Confirm button of the update dialog: it opens the fixed APK download location via ACTION_VIEW
 * and finishes the splash, so startup goes no further in this launch.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 马上更新，打开浏览器，跳转到下载页面
 * 
 */
class UpdateDownloadListener implements DialogInterface.OnClickListener {

	final VersionCheckCallback callback;

	UpdateDownloadListener(VersionCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("http://download.example/data/apk/client.apk"));
		callback.activity.startActivity(intent);
		callback.activity.finish();
	}
}
