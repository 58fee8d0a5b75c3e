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
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTimeInMillis(System.currentTimeMillis());

		DatePickerDialog datePickerDialog = new DatePickerDialog(
				activity,
				new DateSetListener(this), calendar2.get(Calendar.YEAR),
				calendar2.get(Calendar.MONTH),
				calendar2.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}
}
