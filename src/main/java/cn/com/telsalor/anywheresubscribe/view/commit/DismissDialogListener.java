/*
 * Click handler that dismisses the given dialog first and then calls finishAllActivities on the
 * activity.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final OrderOkActivity activity;
	final Dialog dialog;

	DismissDialogListener(OrderOkActivity orderOkActivity, Dialog dialog) {
		activity = orderOkActivity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
		activity.finishAllActivities();
	}
}
