/*
 * Handles the reply to submitting ticket information from ViolateInformationActivity. Code 0
 * closes the loading dialog and opens a confirmation whose OK button is a ConfirmDialogListener
 * built on this callback. Code -1 and unparsable bodies show add_order_fail, network failures show
 * network_errors, and other codes do nothing. The callback is raw, so result is cast to String.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.app.AlertDialog;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CommitTicketCallback extends RequestCallBack {
	final ViolateInformationActivity activity;

	CommitTicketCallback(ViolateInformationActivity violateInformationActivity) {
		activity = violateInformationActivity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		activity.showResult(activity.getResources().getString(
				R.string.network_errors), false);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		activity.logMessage((String) responseInfo.result);
		JSONObject root;
		try {
			root = new JSONObject((String) responseInfo.result);
			int responseCode = root.getInt("code");
			switch (responseCode) {
			case 0:
				// dismissLoading is called only here; the failure paths go through showResult
				// instead.
				activity.dismissLoading();
				// The dialog gets only an OK button, with no negative choice.
				new AlertDialog.Builder(activity)
						.setTitle(
								activity.getResources().getString(R.string.title))
						.setMessage(
								activity.getResources().getString(
										R.string.commit_ticket_information_success))
						.setPositiveButton(
								activity.getResources().getString(R.string.ok),
								new ConfirmDialogListener(this)).create().show();
				break;
			case -1:
				activity.showResult(
						activity.getResources().getString(R.string.add_order_fail),
						false);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showResult(activity.getResources().getString(
					R.string.add_order_fail), false);
		}
	}
}
