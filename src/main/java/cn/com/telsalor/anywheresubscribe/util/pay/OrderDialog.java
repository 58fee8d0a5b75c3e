/*
 * Starts an Alipay payment for an order and shows a toast with the result. The blocking PayTask
 * call runs on a new thread, and the toast is posted back to the UI thread.
 */
package cn.com.telsalor.anywheresubscribe.util.pay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import cn.com.telsalor.anywheresubscribe.R;

/**
 * Pays an order with Alipay and tells the user the result. Not paid leaves the order unpaid on
 * the server.
 */
public class OrderDialog {
	private final Activity activity;

	public OrderDialog(Activity activity) {
		this.activity = activity;
	}

	public void show(String subject, String body, String price, final String orderId) {
		// Each value is wrapped in double quotes and joined with &, in the order out_trade_no,
		// subject, body, total_fee.
		final String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"";
		new Thread() {
			@Override
			public void run() {
				// pay() blocks until the payment flow returns, which is why it runs outside the UI
				// thread.
				final String result = new PayTask(activity).pay(orderInfo);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A result starting with resultStatus={9000} shows the success string. Any
						// other result shows the failure string.
						Toast.makeText(activity, result.startsWith("resultStatus={9000}") ? activity.getString(R.string.pay_money_success)
								: activity.getString(R.string.pay_money_fail), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}
}
