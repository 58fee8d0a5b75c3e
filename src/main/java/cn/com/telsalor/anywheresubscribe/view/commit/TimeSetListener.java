/*
 * Time-picker callback that stores the picked time on the activity as comeTime and checks the
 * combined date and time with isAfterNow. A later moment is shown in txtDate; otherwise a toast
 * asks for a valid time.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.widget.TimePicker;

import cn.com.telsalor.anywheresubscribe.R;

class TimeSetListener implements
		android.app.TimePickerDialog.OnTimeSetListener {

	final DateSetListener outer;

	TimeSetListener(DateSetListener dateSetListener) {
		super();
		outer = dateSetListener;
	}

	@Override
	public void onTimeSet(TimePicker arg0, int hourOfDay, int minute) {
		// Minutes are zero-padded but hours are not, so 9 and 5 give 9:05. comeTime stays set even
		// when the check below rejects it.
		outer.outer.activity.comeTime = hourOfDay + ":" + (minute < 10 ? "0" : "") + minute;

		if (!outer.outer.activity.isAfterNow(outer.outer.activity.comeDate + " "
				+ outer.outer.activity.comeTime)) {
			outer.outer.activity.showToast(outer.outer.activity.getResources()
					.getString(R.string.please_choice_ok_time));
		} else {
			outer.outer.activity.txtDate.setText(outer.outer.activity.comeDate + " "
					+ outer.outer.activity.comeTime);
		}
	}
}
