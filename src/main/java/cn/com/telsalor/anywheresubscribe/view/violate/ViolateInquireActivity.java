/*
 * Collects a vehicle's plate plus whichever engine, carriage and certificate numbers the chosen
 * city requires, then sends a violation query. onCreate injects the views and calls initViews,
 * which restores the last inputs from prefs and requests the supported provinces and cities, with
 * the reply going to ViolateCitiesCallback. The selection lives in provinceIndex, cityIndex and
 * selectedLogogram, which the choice listeners write directly. Every City lookup goes through
 * provinces.get(provinceIndex).getItems().get(cityIndex). A query is sent only when the user is
 * logged in, the plate and every visible input are filled, and a city is chosen;
 * ViolateQueryCallback handles the reply.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.City;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeList;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ViolateInquireActivity extends BaseActivity {

	/**
	 * Package-private so that the choice listeners can update the views and indexes without
	 * accessors.
	 */
	@ViewInject(R.id.violate_inquire_province)
	TextView provinceText;
	@ViewInject(R.id.violate_inquire_city)
	TextView cityText;
	@ViewInject(R.id.violate_inquire_province_logogram)
	TextView logogramText;
	@ViewInject(R.id.violate_inquire_plate)
	private EditText plateInput;
	@ViewInject(R.id.violate_inquire_engine)
	EditText engineInput;
	@ViewInject(R.id.violate_inquire_carriage)
	EditText carriageInput;
	@ViewInject(R.id.violate_inquire_certificate)
	EditText certificateInput;
	/**
	 * Holds SubscribeList entries, one per province, each with City items; it starts empty, and
	 * the province dialog refuses to open while it is empty.
	 */
	List provinces;
	String[] logograms;
	/**
	 * Prefixed to the plate when querying; initViews sets it to entry 24 of the logogram array.
	 */
	String selectedLogogram = "";
	/**
	 * -1 means no province is chosen, and the city dialog checks for it.
	 */
	int provinceIndex = -1;
	/**
	 * -1 means no city is chosen; the query branch checks for it, and ProvinceChoiceListener and
	 * preselectProvince reset it to -1.
	 */
	int cityIndex = -1;

	/**
	 * Reads the current city's code through both indexes, so both must be valid when this is
	 * called. The other values are appended as given, so an empty engine yields an empty engineno
	 * parameter.
	 */
	public void queryViolations(String plate, String engine, String carriage,
			String certificate) {
		String uri = "http://v.juhe.cn/wz/query?key=YOUR_JUHE_APP_KEY&city="
				+ ((City) ((SubscribeList) provinces.get(provinceIndex))
						.getItems().get(cityIndex)).getCityCode() + "&hphm=" + plate
				+ "&engineno=" + engine + "&classno=" + carriage + "&registno=" + certificate;
		logMessage("http://v.juhe.cn/wz/query");// 日志中不输出个人信息
		showLoading(getResources().getString(R.string.query_ing));

		// 5000 ms timeout; a cache expiry of 0 forces a fresh reply for each query.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(5000);
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, uri,
				new ViolateQueryCallback(this));
	}

	public void initViews() {
		HeadBarViews headBar = createHeadBar();
		headBar.headTitleText
				.setText(getResources().getString(R.string.break_rules_and_regulations));
		headBar.headLeftLayout.setVisibility(View.VISIBLE);
		headBar.headLeftLayout
				.setOnClickListener(new InquireBackListener(this));
		// The array must have at least 25 entries, because index 24 is the default logogram shown
		// and prefixed.
		logograms = getResources().getStringArray(R.array.province_logogram);
		logogramText.setText(logograms[24]);
		selectedLogogram = logograms[24];
		provinces = new ArrayList();
		provinces.clear();
		// The extra inputs stay hidden until a city whose flags require them is chosen.
		engineInput.setVisibility(View.GONE);
		carriageInput.setVisibility(View.GONE);
		certificateInput.setVisibility(View.GONE);
		// Restores the values saved by the last query that passed validation, so the form reopens
		// as it was left.
		plateInput.setText(BaseApplication.getInstance().getPrefs()
				.getString("violate_quire_plate"));
		engineInput.setText(BaseApplication.getInstance().getPrefs()
				.getString("violate_quire_engine"));
		carriageInput.setText(BaseApplication.getInstance().getPrefs()
				.getString("violate_quire_carriage"));
		certificateInput.setText(BaseApplication.getInstance().getPrefs()
				.getString("violate_quire_certificate"));
		loadCities();
	}

	// Preselects the province "贵州" once the supported provinces are loaded
	public void preselectProvince() {
		// Scans by name; if no province matches, nothing changes and preselectCity is never
		// called.
		for (int i = 0; i < provinces.size(); i++) {
			if (((SubscribeList) provinces.get(i)).getName().equals("贵州")) {
				provinceText.setText(((SubscribeList) provinces.get(i))
						.getName());
				provinceIndex = i;
				// Applies the same resets as ProvinceChoiceListener so the state matches a manual
				// pick, then fills in the city using the new provinceIndex.
				engineInput.setVisibility(View.GONE);
				carriageInput.setVisibility(View.GONE);
				certificateInput.setVisibility(View.GONE);
				cityIndex = -1;
				cityText.setText(getResources().getString(R.string.choice_city));
				preselectCity();
				// Stops at the first province with a matching name.
				break;
			}
		}
	}

	// Preselects the city "遵义" and shows the inputs its query requires
	public void preselectCity() {
		// Requires provinceIndex to be set. The loop keeps going after a match, so if names
		// repeat, the last matching city wins.
		for (int i = 0; i < ((SubscribeList) provinces.get(provinceIndex))
				.getItems().size(); i++) {
			if (((City) ((SubscribeList) provinces.get(provinceIndex)).getItems()
					.get(i)).getCityName().equals("遵义")) {
				cityText.setText(((City) ((SubscribeList) provinces.get(provinceIndex))
						.getItems().get(i)).getCityName());
				cityIndex = i;
				// Same flag and length rules as CityChoiceListener. The inputs were already hidden
				// by preselectProvince just before this call, so only the required ones become
				// visible.
				if (((City) ((SubscribeList) provinces.get(provinceIndex))
						.getItems().get(cityIndex)).getEngineFlag().equals("1")) {
					engineInput.setVisibility(View.VISIBLE);
					if (!((City) ((SubscribeList) provinces.get(provinceIndex))
							.getItems().get(cityIndex)).getEngineLength().equals("0")) {
						engineInput
								.setHint(getResources().getString(
										R.string.please_input_engine_number)
										+ "("
										+ getResources().getString(
												R.string.behind)
										+ ((City) ((SubscribeList) provinces
												.get(provinceIndex)).getItems()
												.get(cityIndex)).getEngineLength()
										+ getResources().getString(
												R.string.unit) + ")");
					}
				}
				if (((City) ((SubscribeList) provinces.get(provinceIndex))
						.getItems().get(cityIndex)).getCarriageFlag().equals("1")
						|| ((City) ((SubscribeList) provinces.get(provinceIndex))
								.getItems().get(cityIndex)).getClassFlag().equals("1")) {
					carriageInput.setVisibility(View.VISIBLE);
					if (!((City) ((SubscribeList) provinces.get(provinceIndex))
							.getItems().get(cityIndex)).getCarriageLength().equals("0")) {
						carriageInput
								.setHint(getResources().getString(
										R.string.please_input_carriage_number)
										+ "("
										+ getResources().getString(
												R.string.behind)
										+ ((City) ((SubscribeList) provinces
												.get(provinceIndex)).getItems()
												.get(cityIndex)).getCarriageLength()
										+ getResources().getString(
												R.string.unit) + ")");
					}
				}
				if (((City) ((SubscribeList) provinces.get(provinceIndex))
						.getItems().get(cityIndex)).getCertificateFlag().equals("1")) {
					certificateInput.setVisibility(View.VISIBLE);
					if (!((City) ((SubscribeList) provinces.get(provinceIndex))
							.getItems().get(cityIndex)).getCertificateLength().equals("0")) {
						certificateInput
								.setHint(getResources().getString(
										R.string.please_input_certificate_number)
										+ "("
										+ getResources().getString(
												R.string.behind)
										+ ((City) ((SubscribeList) provinces
												.get(provinceIndex)).getItems()
												.get(cityIndex)).getCertificateLength()
										+ getResources().getString(
												R.string.unit) + ")");
					}
				}
			}
		}
	}

	/**
	 * Fetches the supported provinces and cities with a 5000 ms timeout and no caching;
	 * ViolateCitiesCallback receives the reply along with this activity.
	 */
	public void loadCities() {
		logMessage("http://v.juhe.cn/wz/citys?key=YOUR_JUHE_APP_KEY&dtype=json&format=2");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(5000);
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://v.juhe.cn/wz/citys?key=YOUR_JUHE_APP_KEY&dtype=json&format=2",
				new ViolateCitiesCallback(this));
	}

	@OnClick({ R.id.violate_inquire_img_choice_province_logogram,
			R.id.violate_inquire_img_choice_province,
			R.id.violate_inquire_img_choice_city,
			R.id.violate_inquire_start_query })
	public void onClickListener(View view) {
		switch (view.getId()) {
		case R.id.violate_inquire_img_choice_province_logogram:
			// The dialog lists the whole logogram array, so LogogramChoiceListener can index
			// logograms with the picked position.
			new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.choice_province))
					.setItems(logograms, new LogogramChoiceListener(this))
					.create().show();
			break;
		case R.id.violate_inquire_img_choice_province:
			if (provinces.size() > 0) {
				// Names are built in list order, so the picked position is exactly the provinces
				// index that ProvinceChoiceListener stores.
				String[] provinceNames = new String[provinces.size()];
				for (int i = 0; i < provinces.size(); i++) {
					provinceNames[i] = ((SubscribeList) provinces.get(i))
							.getName();
				}
				new AlertDialog.Builder(this)
						.setTitle(
								getResources().getString(R.string.choice_province))
						.setItems(provinceNames,
								new ProvinceChoiceListener(this, provinceNames))
						.create().show();
			} else {
				showToast("请选获取支持的省份");
			}
			break;
		case R.id.violate_inquire_img_choice_city:
			// A province is needed first, because the city names come from that province's items.
			if (provinceIndex != -1) {
				String[] cityNames = new String[((SubscribeList) provinces
						.get(provinceIndex)).getItems().size()];
				for (int i = 0; i < ((SubscribeList) provinces.get(provinceIndex))
						.getItems().size(); i++) {
					// Built in item order, so CityChoiceListener's position is a valid index into
					// getItems() for the current province.
					cityNames[i] = ((City) ((SubscribeList) provinces.get(provinceIndex))
							.getItems().get(i)).getCityName();
				}
				new AlertDialog.Builder(this)
						.setTitle(
								getResources().getString(R.string.choice_city))
						.setItems(cityNames,
								new CityChoiceListener(this, cityNames))
						.create().show();
			} else {
				showToast(getResources().getString(R.string.choice_province));
			}
			break;
		case R.id.violate_inquire_start_query:
			// A customer_id of -1 (absent) counts as not logged in and leads to the dialog
			// offering LogActivity.
			if (BaseApplication.getInstance().getPrefs()
					.getInt("customer_id", -1) != -1) {
				
				String plate = plateInput.getText().toString().trim();
				String engine = engineInput.getText().toString().trim();
				String carriage = carriageInput.getText().toString().trim();
				String certificate = certificateInput.getText().toString().trim();
				// Checks run in order: plate, then each visible extra input, then city. The first
				// failure shows its toast and stops. Hidden inputs are never required, even when
				// they hold restored text.
				if (TextUtils.isEmpty(plate)) {
					showToast(getResources().getString(R.string.plate_number_is_not_null));
				} else {
					if ((engineInput.getVisibility() == View.VISIBLE)
							&& (TextUtils.isEmpty(engine))) {
						showToast(getResources().getString(R.string.engine_number_is_not_null));
					} else {
						if ((carriageInput.getVisibility() == View.VISIBLE)
								&& (TextUtils.isEmpty(carriage))) {
							showToast(getResources().getString(R.string.carriage_number_is_not_null));
						} else 
							if ((certificateInput
								.getVisibility() == View.VISIBLE)
								&& (TextUtils.isEmpty(certificate))) {
							showToast(getResources().getString(R.string.certificate_number_is_not_null));
						} else if (cityIndex == -1) {
							showToast(getResources().getString(R.string.choice_city));
						} else {
							// The old values are removed and the trimmed current ones stored, so
							// initViews restores them next time; text in hidden inputs is saved
							// and sent as well.
							BaseApplication.getInstance().getPrefs().remove("violate_quire_plate");
							BaseApplication.getInstance().getPrefs().remove("violate_quire_engine");
							BaseApplication.getInstance().getPrefs().remove("violate_quire_carriage");
							BaseApplication.getInstance().getPrefs().remove("violate_quire_certificate");
							BaseApplication.getInstance().getPrefs().putString("violate_quire_plate", plate);
							BaseApplication.getInstance().getPrefs().putString("violate_quire_engine", engine);
							BaseApplication.getInstance().getPrefs().putString("violate_quire_carriage", carriage);
							BaseApplication.getInstance().getPrefs().putString("violate_quire_certificate", certificate);
							// The plate is sent with the logogram prefix: logogram "L" and plate
							// "A1234" give "LA1234".
							queryViolations(selectedLogogram + plate, engine, carriage, certificate);
						}
					}
				}
			} else {
			 // The negative button has a null listener, so it only closes the dialog.
			 new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.title)) //设置对话框标题  
	         .setMessage(getResources().getString(R.string.not_log_in)) //设置显示的内容  
	         .setPositiveButton(getResources().getString(R.string.ok),new LoginDialogListener(this))
	         .setNegativeButton(getResources().getString(R.string.cancel),null).create().show();
			}  
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_violate_inquire);
		addActivity(this);
		// Injection must precede initViews, which uses the injected views and depends on the click
		// handler being bound.
		ViewUtils.inject(this);
		initViews();
	}
}
