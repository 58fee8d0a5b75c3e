/*
 * Runs when the user confirms removing a saved entry: it deletes the MyCollect row by id through
 * the shared database helper, drops the same position from the activity's collects list, refreshes
 * the list and broadcasts the success.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.MyCollect;

import com.lidroid.xutils.exception.DbException;

class CancelCollectConfirmListener implements DialogInterface.OnClickListener {
	final CancelCollectDialogListener dialog;

	CancelCollectConfirmListener(CancelCollectDialogListener cancelCollectDialogListener) {
		dialog = cancelCollectDialogListener;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		try {
			BaseApplication.getInstance()
					.getDbUtils()
					.deleteById(
							MyCollect.class,
							((MyCollect) dialog.listener.activity.collects
									.get(dialog.position)).getId());
			// The list entry is removed only after deleteById returns, so a DbException leaves
			// both the database row and the on-screen list unchanged.
			dialog.listener.activity.collects.remove(dialog.position);
			dialog.listener.activity.adapter.notifyDataSetChanged();
			dialog.listener.activity
					.sendBroadcast(new Intent(
							"anywheresubscribe_cancel_collect_success"));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
