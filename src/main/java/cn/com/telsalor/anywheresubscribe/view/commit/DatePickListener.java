/*
 * Click handler that opens a date picker preset to today. The picked date goes to a
 * DateSetListener, which keeps this listener to reach the activity.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickListener implements View.OnClickListener {
	final OrderOkActivity activity;

	DatePickListener(OrderOkActivity orderOkActivity) {
		activity = orderOkActivity;
	}

	public void onClick(View view) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		DatePickerDialog datePickerDialog = new DatePickerDialog(
				activity,
				new DateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}
}
