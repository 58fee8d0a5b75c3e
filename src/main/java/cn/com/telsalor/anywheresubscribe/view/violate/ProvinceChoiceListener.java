/*
 * Handles a pick from the province dialog by recording the province name and index on
 * ViolateInquireActivity. It also clears the city choice, so no city from the previous province
 * can be combined with the new index.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.content.DialogInterface;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

class ProvinceChoiceListener implements android.content.DialogInterface.OnClickListener {

	final ViolateInquireActivity activity;
	final String[] provinceNames;
	
	ProvinceChoiceListener(ViolateInquireActivity violateInquireActivity, String[] names) {
		activity = violateInquireActivity;
		provinceNames = names;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.provinceText.setText(provinceNames[which]);
		activity.provinceIndex = which;
		activity.engineInput.setVisibility(View.GONE);
		activity.carriageInput.setVisibility(View.GONE);
		activity.certificateInput.setVisibility(View.GONE);
		// Resetting cityIndex to -1 makes the query refuse to run until a city of this province is
		// picked, and hiding the inputs drops the old city's requirements.
		activity.cityIndex = -1;
		activity.cityText.setText(activity.getResources().getString(R.string.choice_city));
	}
}
