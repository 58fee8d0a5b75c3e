/*
 * Closes the dialog given at construction when its view is clicked, leaving the activity's state
 * as it is.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class OrderOkDismissClickListener implements View.OnClickListener {
	final OrderOkActivity activity;
	final android.app.Dialog shippingDialog;

	OrderOkDismissClickListener(OrderOkActivity activity,
			android.app.Dialog shippingDialog) {
		this.activity = activity;
		this.shippingDialog = shippingDialog;
	}

	@Override
	public void onClick(View v) {
		shippingDialog.dismiss();
	}
}
