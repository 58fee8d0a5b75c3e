/*
 * Confirm button of the no-network dialog: it opens the system Wi-Fi settings and finishes
 * StartActivity, so startup runs again only when the app is next opened.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 无网络连接时，点击进入网络设置
 * 
 */
class WifiSettingsListener implements DialogInterface.OnClickListener {

	final StartActivity activity;

	WifiSettingsListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		activity.startActivity(intent);
		activity.finish();
	}
}
