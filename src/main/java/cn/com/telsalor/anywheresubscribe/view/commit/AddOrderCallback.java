package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.util.pay.OrderDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the add-order response. Code 0 succeeds and -1 reports failure, as does a body that is
 * not JSON or lacks "code". Other codes only get logged.
 */
class AddOrderCallback extends RequestCallBack {

	final CommitGoodsActivity activity;

	AddOrderCallback(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Any HTTP failure is reported with the timeout message.
		activity.showResult(activity.getResources().getString(R.string.timeout_msg), false);
	}

	@Override
	public void onSuccess(ResponseInfo response) {
		activity.logMessage((String) response.result);
		try {
			JSONObject res = new JSONObject((String) response.result);
			int code = res.getInt("code");
			switch (code) {
			case 0:
				activity.dismissLoading();
				// On payType 2, the returned order id goes to OrderDialog together with
				// totalPrice, and shopName fills both of its first two arguments.
				if (activity.payType == 2) {
					String temp = res.getString("id");
					new OrderDialog(activity).show(activity.shopName, activity.shopName, "" + activity.totalPrice, temp);
				}
				// The result layout shows only for flag 0 or 1, the values for which
				// CommitGoodsSubmitListener calls submitOrder.
				if (activity.flag == 0 || activity.flag == 1) {
					activity.dialogLayout.setVisibility(View.VISIBLE);
				}
				break;
			case -1:
				activity.showResult(activity.getResources().getString(R.string.add_order_fail), false);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showResult(activity.getResources().getString(R.string.add_order_fail), false);
		}
	}
}
