/*
 * Positive button of the not-logged-in dialog in ViolateInquireActivity. It starts LogActivity and
 * then calls the activity's animateEnter, leaving the query screen open underneath.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;

class LoginDialogListener implements android.content.DialogInterface.OnClickListener{
	final ViolateInquireActivity activity;

	LoginDialogListener(ViolateInquireActivity violateInquireActivity) {
		activity = violateInquireActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, LogActivity.class));
		activity.animateEnter();
	}
}
