/*
 * Handles a pick from the city dialog built by ViolateInquireActivity, storing the chosen name and
 * index on the activity and then deciding which extra vehicle inputs the query needs. All three
 * inputs are hidden first. Each is then shown again only if the selected City's flag equals "1",
 * so switching cities never leaves an input from the previous city visible. The City is looked up
 * through the activity's provinceIndex, which the city dialog only offers once it is no longer -1.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.content.DialogInterface;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.City;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeList;

class CityChoiceListener implements DialogInterface.OnClickListener {

	final ViolateInquireActivity activity;
	/**
	 * Names in the same order as the current province's city list, so the dialog position indexes
	 * both this array and getItems().
	 */
	final String[] cityNames;
	
	CityChoiceListener(ViolateInquireActivity violateInquireActivity, String[] names) {
		activity = violateInquireActivity;
		cityNames = names;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.cityText.setText(cityNames[which]);
		// cityIndex must be written before the lookups below, because each of them reads it back
		// from the activity.
		activity.cityIndex = which;
		activity.engineInput.setVisibility(View.GONE);
		activity.carriageInput.setVisibility(View.GONE);
		activity.certificateInput.setVisibility(View.GONE);
		// When the engine flag is "1" the input is shown. A length other than "0" adds it to the
		// hint: length "6" gives the engine prompt, "(", the behind text, "6", the unit text and
		// ")".
		if (((City) ((SubscribeList) activity.provinces.get(activity.provinceIndex))
				.getItems().get(activity.cityIndex)).getEngineFlag().equals("1")) {
			activity.engineInput.setVisibility(View.VISIBLE);
			if (!((City) ((SubscribeList) activity.provinces.get(activity.provinceIndex))
					.getItems().get(activity.cityIndex)).getEngineLength().equals("0")) {
				activity.engineInput.setHint(activity.getResources().getString(R.string.please_input_engine_number)
								+ "("
								+ activity.getResources().getString(R.string.behind)
								+ ((City) ((SubscribeList) activity.provinces
										.get(activity.provinceIndex)).getItems().get(activity.cityIndex))
										.getEngineLength()
										+ activity.getResources().getString(R.string.unit) + ")");
			}
		}
		// One input serves both the carriage flag and the class flag, so a "1" in either shows it,
		// but its hint always uses the carriage length.
		if (((City) ((SubscribeList) activity.provinces.get(activity.provinceIndex))
				.getItems().get(activity.cityIndex)).getCarriageFlag().equals("1")
				|| ((City) ((SubscribeList) activity.provinces.get(activity.provinceIndex))
						.getItems().get(activity.cityIndex)).getClassFlag().equals("1")) {
			activity.carriageInput.setVisibility(View.VISIBLE);
			if (!((City) ((SubscribeList) activity.provinces.get(activity.provinceIndex))
					.getItems().get(activity.cityIndex)).getCarriageLength().equals("0")) {
				activity.carriageInput
						.setHint(activity.getResources().getString(R.string.please_input_carriage_number)
										+ "("
										+ activity.getResources().getString(R.string.behind)
										+ ((City) ((SubscribeList) activity.provinces
												.get(activity.provinceIndex)).getItems()
												.get(activity.cityIndex)).getCarriageLength()
										+ activity.getResources().getString(R.string.unit)
										+ ")");
			}
		}
		// The certificate input follows the same flag and length rule as the engine input.
		if (((City) ((SubscribeList) activity.provinces.get(activity.provinceIndex))
				.getItems().get(activity.cityIndex)).getCertificateFlag().equals("1")) {
			activity.certificateInput.setVisibility(View.VISIBLE);
			if (!((City) ((SubscribeList) activity.provinces.get(activity.provinceIndex))
					.getItems().get(activity.cityIndex)).getCertificateLength().equals("0")) {
				activity.certificateInput.setHint(activity.getResources().getString(R.string.please_input_certificate_number) + "("
								+ activity.getResources().getString(R.string.behind)
								+ ((City) ((SubscribeList) activity.provinces
										.get(activity.provinceIndex)).getItems()
										.get(activity.cityIndex)).getCertificateLength()
										+ activity.getResources().getString(R.string.unit) + ")");
			}
		}
	}
}
