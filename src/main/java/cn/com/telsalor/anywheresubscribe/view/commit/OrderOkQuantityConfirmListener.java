/*
 * Commits the quantity picked in the number dialog. It writes activity.currentCount as a string
 * into the item at index of the application-wide list, has the activity update its totals, shows
 * "X" plus the count in the row and closes the dialog.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;

class OrderOkQuantityConfirmListener implements View.OnClickListener {
	final OrderOkActivity activity;
	final int index;
	final TextView countText;
	final Dialog numberDialog;

	OrderOkQuantityConfirmListener(OrderOkActivity activity, int index,
			TextView countText, Dialog numberDialog) {
		this.activity = activity;
		this.index = index;
		this.countText = countText;
		this.numberDialog = numberDialog;
	}

	@Override
	public void onClick(View v) {
		GoodsItem data = BaseApplication.getInstance().getListEight()
				.get(index);
		data.setCount(activity.currentCount + "");
		activity.updateTotals();
		countText.setText("X" + activity.currentCount);
		numberDialog.dismiss();
	}
}
