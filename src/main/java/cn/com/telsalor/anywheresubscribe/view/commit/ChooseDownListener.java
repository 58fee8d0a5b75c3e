/*
 * Click handler for the second payment choice: it shows the second image as chosen, clears the
 * first, and sets payType to 2.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

class ChooseDownListener implements View.OnClickListener {
	final OrderOkActivity activity;

	ChooseDownListener(OrderOkActivity orderOkActivity) {
		activity = orderOkActivity;
	}

	public void onClick(View view) {
		activity.imagePayOne.setImageResource(R.drawable.round_choice_normal);
		activity.imagePayTwo.setImageResource(R.drawable.round_choice_down);
		// OrderAddCallback opens an OrderDialog only when payType is 2.
		activity.payType = 2;
	}
}
