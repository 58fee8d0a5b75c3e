/*
 * Dialog button handler that starts LogActivity from the activity held by the
 * OrderOkSubmitListener and then runs animateEnter. It ignores which button was pressed, so every
 * button it is bound to leads to that screen.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
	final OrderOkSubmitListener outer;

	LoginDialogListener(OrderOkSubmitListener orderOkSubmitListener) {
		outer = orderOkSubmitListener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(outer.activity, LogActivity.class);
		outer.activity.startActivity(intent);
		outer.activity.animateEnter();
	}
}
