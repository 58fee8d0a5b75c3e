/*
 * Handles the version-check response for StartActivity and decides whether startup pauses on an
 * update prompt. Network failure, code -1 and JSON errors all go straight to openNextScreen. On
 * code 0, the app's version name, read as an integer, is compared with the server's "ver".
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import android.app.AlertDialog;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检测
 * 
 */
class VersionCheckCallback extends RequestCallBack {
	final StartActivity activity;

	VersionCheckCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.openNextScreen();
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		activity.logMessage((String) responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject(
					(String) responseInfo.result);
			// Any other code matches no case, and nothing further happens.
			switch (jsonObject.getInt("code")) {
			case -1:
				activity.openNextScreen();
				break;
			case 0:
				// For example, version name "3" with ver 4 shows the dialog, while ver 3 or lower
				// opens the next screen. After that, the dialog's buttons decide what happens
				// next, through UpdateDownloadListener or SkipUpdateListener.
				if (Integer.parseInt(BaseApplication.getInstance()
						.getVersionName()) < jsonObject.getInt("ver")) {
					new AlertDialog.Builder(activity)
							.setTitle(
									activity.getResources().getString(
											R.string.title))
							.setMessage(
									activity.getResources().getString(
											R.string.is_update))
							.setPositiveButton(
									activity.getResources().getString(
											R.string.ok),
									new UpdateDownloadListener(this))
							.setNegativeButton(
									activity.getResources().getString(
											R.string.cancel),
									new SkipUpdateListener(this))
							.create().show();
				} else {
					activity.openNextScreen();
				}
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.openNextScreen();
		}
	}
}
