/*
 * Receives the date chosen in the birth-date dialog, writes it to the activity's birthDate field
 * and shows it in birthText.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 
 * 出生日期选择的监听器
 *
 */
class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    final CompleteInformationActivity activity;

    BirthDateSetListener(CompleteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // DatePicker months count from 0, so 1 is added, and no part is zero-padded; for example
        // 1999, 0, 5 gives 1999-1-5.
        activity.birthDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        activity.birthText.setText(activity.birthDate);
    }
}
