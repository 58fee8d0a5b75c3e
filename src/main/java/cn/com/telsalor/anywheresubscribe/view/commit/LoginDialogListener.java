package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
	final OrderOkSubmitListener outer;

	LoginDialogListener(OrderOkSubmitListener commitListener) {
		outer = commitListener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		Intent localIntent = new Intent(outer.activity, LogActivity.class);
		outer.activity.startActivity(localIntent);
		outer.activity.animateEnter();
	}
}
