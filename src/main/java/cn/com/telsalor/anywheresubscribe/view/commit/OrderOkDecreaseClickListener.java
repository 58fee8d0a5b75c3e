/*
 * Lowers the order quantity on the order confirmation screen by one, then rewrites the count, the
 * "X" count label, the saving and the total in the views given at construction.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;

class OrderOkDecreaseClickListener implements View.OnClickListener {
	final OrderOkActivity activity;
	final TextView countText;
	final TextView singleText;
	final TextView savingText;
	final float originalPrice;
	final float currentPrice;
	final TextView totalText;

	OrderOkDecreaseClickListener(OrderOkActivity activity,
			TextView countText, TextView singleText, TextView savingText,
			float originalPrice, float currentPrice, TextView totalText) {
		this.activity = activity;
		this.countText = countText;
		this.singleText = singleText;
		this.savingText = savingText;
		this.originalPrice = originalPrice;
		this.currentPrice = currentPrice;
		this.totalText = totalText;
	}

	@Override
	public void onClick(View v) {
		// A count of 1 is the floor, so a click at 1 changes nothing; currentCount lives on the
		// activity and is also read by the increase and confirm listeners.
		if (activity.currentCount != 1) {
			activity.currentCount--;
			countText.setText("" + activity.currentCount);
			singleText.setText("X" + activity.currentCount);
			// Saving and total are rounded to two decimals: with original 12.5, current 9.99 and
			// new count 3, saving shows 7.53 and total ￥29.97.
			savingText.setText(activity.getResources().getString(
					R.string.economy)
					+ Math.round((originalPrice - currentPrice) * activity.currentCount * 100) / 100f);
			totalText.setText("￥" + Math.round(activity.currentCount * currentPrice * 100) / 100f);
		}
	}
}
