/*
 * Long-pressing a saved entry opens a one-item menu whose only choice starts the removal flow for
 * that position.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MyCollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyCollectActivity activity;

	MyCollectItemLongClickListener(MyCollectActivity myCollectActivity) {
		activity = myCollectActivity;
	}

	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String[] items = { "取消收藏" };
		builder.setItems(items, new CancelCollectDialogListener(this, position)).create().show();
		// Returning true marks the long press as handled, so the list does not also deliver a
		// normal item click for it.
		return true;
	}
}
