/*
 * Handles the single item of the long-press menu by opening a second dialog that asks the user to
 * confirm the removal, carrying the long-pressed position forward.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.com.telsalor.anywheresubscribe.R;

class CancelCollectDialogListener implements DialogInterface.OnClickListener {
	final MyCollectItemLongClickListener listener;
	final int position;

	CancelCollectDialogListener(
			MyCollectItemLongClickListener itemLongClickListener,
			int collectPosition) {
		listener = itemLongClickListener;
		position = collectPosition;
	}

	/**
	 * The ok label sits on the negative button and carries the CancelCollectConfirmListener that
	 * does the deletion; the cancel label sits on the positive button with no listener, so it only
	 * closes the dialog.
	 */
	public void onClick(DialogInterface dialog, int which) {
		new AlertDialog.Builder(listener.activity).setTitle(listener.activity
				.getResources().getString(R.string.title))
				.setMessage(
						listener.activity.getResources().getString(
								R.string.is_ok_cancel_collect))
				.setNegativeButton(
						listener.activity.getResources()
								.getString(R.string.ok),
						new CancelCollectConfirmListener(this))
				.setPositiveButton(
						listener.activity
								.getResources().getString(R.string.cancel),
						null).create().show();
	}
}
