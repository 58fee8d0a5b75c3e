/*
 * A dialog key listener that returns true for back-key events with a repeat count of zero,
 * consuming them; any other key, and repeated back events, return false.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.DialogInterface;
import android.view.KeyEvent;

class OrderOkKeyListener implements DialogInterface.OnKeyListener {
	final OrderOkActivity activity;

	OrderOkKeyListener(OrderOkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0;
	}
}
