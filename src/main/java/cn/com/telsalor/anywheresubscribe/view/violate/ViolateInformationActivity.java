/*
 * Shows the result of a violation query and lets the user submit the listed tickets. The JSON in
 * the "json" intent extra is parsed once during onCreate into ViolationRecord objects kept in
 * violations. Both the point and money totals and ViolationAdapter read that list, so it is filled
 * before the adapter is set. The ticket button sends the plate, the city and the stored customer
 * name and phone as one JSON GET parameter, and CommitTicketCallback handles the reply.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.ViolationRecord;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViolateInformationActivity extends BaseActivity {

	@ViewInject(R.id.violate_information_hphm)
	private TextView plateText;
	@ViewInject(R.id.violate_information_count)
	private TextView totalPoints;
	@ViewInject(R.id.violate_information_money)
	private TextView totalMoney;
	@ViewInject(R.id.violate_information_address)
	private TextView addressText;
	@ViewInject(R.id.violate_information_list_view)
	private ListView listView;
	/**
	 * Shared with ViolationAdapter, which reads its size and items directly; it is created empty
	 * in initViews before showViolations fills it.
	 */
	List violations;

	/**
	 * Comes from the "address" intent extra; it is both shown on screen and sent as "city" when
	 * tickets are committed.
	 */
	private String city;

	public void initViews() {
		HeadBarViews headBar = createHeadBar();
		headBar.headTitleText
				.setText(getResources().getString(R.string.query_answer));
		headBar.headLeftLayout.setVisibility(View.VISIBLE);
		headBar.headLeftLayout
				.setOnClickListener(new InformationBackListener(this));
		violations = new ArrayList();
		violations.clear();
		city = getIntent().getStringExtra("address");
		addressText.setText(city);
		showViolations();
	}

	public void showViolations() {
		// Point total, summed only after parsing so that records added before a parse error still
		// count.
		float totalCount = 0f;
		try {
			JSONObject root = new JSONObject(
					getIntent().getStringExtra("json"));
			plateText.setText(root.getString("hphm"));
			JSONArray array = root.getJSONArray("lists");
			JSONObject viol;
			// An empty "lists" array leaves violations empty, so the ticket button later shows a
			// toast instead of committing.
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					viol = array.getJSONObject(i);
					violations.add(new ViolationRecord(
							viol.getString("date"), viol.getString("area"), viol
									.getString("act"), viol.getString("code"),
							viol.getString("fen"), viol.getString("money"), viol
									.getString("handled")));
				}
			}
		} catch (JSONException ex) {
			// A parse error keeps the records already added; the totals and adapter below still
			// run on them.
			ex.printStackTrace();
		}

		float totalMoneyCount = 0f;
		// An empty fen or money string counts as 0. For example, fen "3" and "" with money "200"
		// and "50" give 3.0 points and 250.0 money.
		for (int i = 0; i < violations.size(); i++) {
			if (!((ViolationRecord) violations.get(i)).getFen().equals("")) {
				totalCount += Float.parseFloat(((ViolationRecord) violations
						.get(i)).getFen());
			}
			if (!((ViolationRecord) violations.get(i)).getMoney().equals("")) {
				totalMoneyCount += Float.parseFloat(((ViolationRecord) violations
						.get(i)).getMoney());
			}
		}
		// Concatenating with "" renders the float in Java's decimal form, e.g. "3.0".
		totalPoints.setText("" + totalCount);
		totalMoney.setText("" + totalMoneyCount);
		listView.setAdapter(new ViolationAdapter(this, this));
	}

	public void commitTickets() {

		JSONObject postObj = new JSONObject();
		String uri = "";
		try {
			postObj.put("name",
					BaseApplication.getInstance().getPrefs().getString("customer_name"));
			postObj.put(
					"phone",
					BaseApplication.getInstance().getPrefs()
							.getString("phone_number"));
			postObj.put("city", city);
			postObj.put("hphm", plateText.getText().toString().trim());

			// The JSON object is URL-encoded as UTF-8 into the json query parameter, because the
			// request is a GET with no body.
			uri = "http://203.0.113.22/www/index.php/wb/sd_rules/?json="
					+ URLEncoder.encode(postObj.toString(), "UTF-8");
			logMessage("http://203.0.113.22/www/index.php/wb/sd_rules/");// 日志中不输出个人信息
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		showLoading(getResources().getString(R.string.commit_ing));

		HttpUtils httpUtils = new HttpUtils();
		// 5000 ms timeout; a cache expiry of 0 keeps the library from answering a repeat commit
		// from its cache.
		httpUtils.configTimeout(5000);
		httpUtils.configDefaultHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, uri, new CommitTicketCallback(this));
	}

	@OnClick({ R.id.violate_information_btn_ticket })
	public void onClickListener(View view) {
		switch (view.getId()) {
		case R.id.violate_information_btn_ticket:
			// Committing is only allowed when at least one violation was parsed.
			if (violations.size() != 0) {
				commitTickets();
			} else {
				showToast(getResources().getString(R.string.no_ticket_commit));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_violate_information);
		addActivity(this);
		// Views must be injected and the click handler bound before initViews touches the views.
		ViewUtils.inject(this);
		initViews();
	}
}
