/*
 * Closes the activity held by the given CommitTicketCallback when the dialog button is pressed,
 * whatever button index arrives.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {

	final CommitTicketCallback callback;

	ConfirmDialogListener(CommitTicketCallback commitTicketCallback) {
		callback = commitTicketCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.finishCurrentActivity();
	}
}
