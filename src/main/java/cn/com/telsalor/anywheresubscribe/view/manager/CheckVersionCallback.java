/*
 * Handles the version-check reply for the about screen. A network failure shows an error result,
 * and a JSON body with code -1 shows a failure result. Code 0 compares the app's version name with
 * the server's ver field, then opens either an update dialog, whose ok button leads to
 * CheckVersionDownloadListener, or a dialog saying the app is current.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.app.AlertDialog;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CheckVersionCallback extends RequestCallBack<String> {
	final AboutActivity activity;

	CheckVersionCallback(AboutActivity aboutActivity) {
		activity = aboutActivity;
	}

	public void onFailure(HttpException error, String msg) {
		activity.showResult(activity.getResources().getString(R.string.network_errors), false);
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.logMessage(responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject(
					responseInfo.result);
			// Codes other than 0 and -1 end the method here; -1 returns after showing the failure,
			// and only 0 falls through past the switch.
			switch (jsonObject.getInt("code")) {
			default:
				return;
			case -1:
				activity.showResult(activity.getResources().getString(
						R.string.check_version_fail), false);
				return;
			case 0:
			}
			activity.dismissLoading();
			// The version name must be a plain whole number for parseInt. A version name of 3 and
			// a ver of 4 give 3 < 4, so the update dialog is shown; a ver of 3 shows the
			// up-to-date dialog.
			int currentVersion = Integer.parseInt(BaseApplication.getInstance()
					.getVersionName());
			int serverVersion = jsonObject.getInt("ver");
			// The server reports a newer version: offer the download
			if (currentVersion < serverVersion) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity)
						.setTitle(
								activity.getResources().getString(R.string.title))
						.setMessage(
								activity.getResources().getString(
										R.string.is_update))
						.setPositiveButton(
								activity.getResources().getString(R.string.ok),
								new CheckVersionDownloadListener(this))
						.setNegativeButton(activity.getResources().getString(R.string.cancel),
								new CheckVersionCancelListener(this));
				builder.create().show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity)
						.setTitle(
								activity.getResources().getString(R.string.title))
						.setMessage(
								activity.getResources().getString(R.string.is_new))
						.setPositiveButton(
								activity.getResources().getString(R.string.ok),
								null).setNegativeButton(activity.getResources().getString(R.string.cancel),
								null);
				builder.create().show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
