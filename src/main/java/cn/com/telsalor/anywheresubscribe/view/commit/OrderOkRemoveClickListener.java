/*
 * Deletes the item at index from the application-wide list from getListEight, then clears
 * linearChild and calls addGoodsItems to fill it again.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class OrderOkRemoveClickListener implements View.OnClickListener {
	final OrderOkActivity activity;
	final int index;

	OrderOkRemoveClickListener(OrderOkActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		BaseApplication.getInstance().getListEight().remove(index);
		activity.linearChild.removeAllViews();
		activity.addGoodsItems();
	}
}
