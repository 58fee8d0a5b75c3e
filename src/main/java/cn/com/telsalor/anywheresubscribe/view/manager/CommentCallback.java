/*
 * Handles the server reply after a comment is submitted. A network failure shows a timeout result,
 * and a JSON body with code -1, or a body that is not valid JSON, shows a failure result. Code 0
 * closes the loading indicator and opens a success dialog.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.app.AlertDialog;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CommentCallback extends RequestCallBack<String> {
	final CommentActivity activity;

	CommentCallback(CommentActivity commentActivity) {
		activity = commentActivity;
	}

	public void onFailure(HttpException error, String msg) {
		this.activity.showResult(activity.getResources().getString(R.string.timeout_msg), false);
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.activity.logMessage(responseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject(responseInfo.result);
			switch (jsonObject.getInt("code")) {
			default:
				return;
			case -1:
				this.activity.showResult(activity.getResources().getString(R.string.add_order_fail), false);
				return;
			case 0:
			}
			this.activity.dismissLoading();
			// The go-back button finishes the comment screen through CommentSuccessDialogListener,
			// while the ok button has no listener and just closes the dialog, leaving the user on
			// the screen.
			new AlertDialog.Builder(activity).setTitle(activity.getResources().getText(R.string.title)).setMessage(activity.getResources().getString(R.string.add_order_success)).setPositiveButton(activity.getResources().getString(R.string.go_back), new CommentSuccessDialogListener(this)).setNegativeButton(activity.getResources().getString(R.string.ok), null).create().show();
		} catch (JSONException e) {
			e.printStackTrace();
			this.activity.showResult(activity.getResources().getString(R.string.add_order_fail), false);
		}
	}
}
