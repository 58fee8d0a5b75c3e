/*
 * Handles the ok button of the update dialog by opening a fixed download address with an
 * ACTION_VIEW intent, which leaves fetching the package to whichever app handles http links.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CheckVersionDownloadListener implements DialogInterface.OnClickListener {
	final CheckVersionCallback callback;

	CheckVersionDownloadListener(CheckVersionCallback checkVersionCallback) {
		callback = checkVersionCallback;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://downloads.example/data/apk/client.apk"));
		callback.activity.startActivity(intent);
	}
}
