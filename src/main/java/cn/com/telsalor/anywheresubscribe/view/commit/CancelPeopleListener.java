/*
 * Click handler that closes the screen owned by the given OrderOkSubmitListener, reaching it
 * through that listener's activity field.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class CancelPeopleListener implements View.OnClickListener {

	final OrderOkSubmitListener outer;

	CancelPeopleListener(OrderOkSubmitListener orderOkSubmitListener) {
		outer = orderOkSubmitListener;
	}

	public void onClick(View view) {
		outer.activity.finishCurrentActivity();
	}
}
