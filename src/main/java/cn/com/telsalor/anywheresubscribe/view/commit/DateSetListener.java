/*
 * Date-picker callback that stores the picked date on the activity. For today or a later day it
 * opens a 24-hour time picker preset to the current clock time; for an earlier day it shows a
 * toast.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.app.TimePickerDialog;
import android.widget.DatePicker;

import cn.com.telsalor.anywheresubscribe.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

	final DatePickListener outer;

	DateSetListener(DatePickListener datePickListener) {
		super();
		outer = datePickListener;
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, hence the +1, and no part is zero-padded, so month index 0
		// with day 5 is written as -1-5 after the year.
		outer.activity.comeDate = year + "-" + (monthOfYear + 1) + "-"
				+ dayOfMonth;

		Calendar calendar = Calendar.getInstance();
		// set keeps the current hour, minute and second from getInstance, so a date of today comes
		// out a few milliseconds before now, and the 10 ms slack lets today pass the check.
		calendar.set(year, monthOfYear, dayOfMonth);
		if ((calendar.getTimeInMillis() + 10 > System.currentTimeMillis())) {
			SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
			SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
			Long currentTime = System.currentTimeMillis();
			int hh = Integer.parseInt(hourFormat
					.format(new Date(currentTime)));
			int mm = Integer.parseInt(minuteFormat
					.format(new Date(currentTime)));

			TimePickerDialog timePickerDialog = new TimePickerDialog(
					outer.activity,
					new TimeSetListener(this), hh, mm,
					true);
			timePickerDialog.show();
		} else {
			// comeDate has already been overwritten with the rejected date at this point.
			outer.activity
					.showToast(outer.activity.getResources().getString(
							R.string.no_choice_old_time));
		}
	}
}
