/*
 * Handles a pick from the logogram dialog by showing the chosen entry and storing it in
 * selectedLogogram, which the query later prefixes to the typed plate.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.content.DialogInterface;

class LogogramChoiceListener implements android.content.DialogInterface.OnClickListener {

	final ViolateInquireActivity activity;
	
	LogogramChoiceListener(ViolateInquireActivity violateInquireActivity) {
		activity = violateInquireActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logogramText.setText(activity.logograms[which]);
		activity.selectedLogogram = activity.logograms[which];
	}
}
