/*
 * Reads and trims the four form fields and calls submitApplication only when none of them is
 * empty. Fields are checked in the order name, age, phone, note, and only the first empty one gets
 * a toast; for example, a blank name and age shows just the name message.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.text.TextUtils;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

class SubmitListener implements View.OnClickListener {
	final ApplyForPostActivity activity;

	SubmitListener(ApplyForPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String name = activity.nameInput.getText().toString().trim();
		String age = activity.ageInput.getText().toString().trim();
		String phone = activity.phoneInput.getText().toString().trim();
		String explain = activity.explainInput.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			activity.showToast(activity.getResources().getString(R.string.name_not_null));
		} else if (TextUtils.isEmpty(age)) {
			activity.showToast(activity.getResources().getString(R.string.age_not_null));
		} else if (TextUtils.isEmpty(phone)) {
			activity.showToast(activity.getResources().getString(R.string.telephone_null));
		} else if (TextUtils.isEmpty(explain)) {
			activity.showToast(activity.getResources().getString(R.string.explain_me_not_null));
		} else {
			// Phone is passed before age to match the parameter order of submitApplication.
			activity.submitApplication(name, phone, age, explain);
		}
	}
}
