/*
 * Click handler for the first payment choice, the mirror of ChooseDownListener: the first image is
 * shown as chosen, the second is cleared, and payType is set to 1.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

class ChooseUpListener implements View.OnClickListener {
	final OrderOkActivity activity;

	ChooseUpListener(OrderOkActivity orderOkActivity) {
		activity = orderOkActivity;
	}

	public void onClick(View view) {
		activity.imagePayOne.setImageResource(R.drawable.round_choice_down);
		activity.imagePayTwo.setImageResource(R.drawable.round_choice_normal);
		// Any value other than 2 skips the OrderDialog step in OrderAddCallback.
		activity.payType = 1;
	}
}
