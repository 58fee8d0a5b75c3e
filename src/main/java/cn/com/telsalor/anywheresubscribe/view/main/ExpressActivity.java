/*
 * Screen where a user submits a free-text request with name, phone and address; it also links to
 * four company lists. On commit, the request text must be non-empty. submitExpress then puts the
 * values in a JSON object, URL-encodes it into the query of a GET request and hands the reply to
 * ExpressOrderCallback. initViews prefills name and phone from prefs and registers a login-success
 * receiver, which onDestroy removes.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyListActivity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressActivity extends BaseActivity {

    @ViewInject(R.id.express_phone)
    EditText phoneInput;
    @ViewInject(R.id.express_address)
    private EditText addressInput;
    @ViewInject(R.id.express_name)
    EditText nameInput;
    @ViewInject(R.id.express_idea)
    private EditText ideaInput;
    private UserInfoReceiver userInfoReceiver;
    /**
     * Name sent with the request; it is taken from prefs at start and overwritten from the name
     * field on each commit, before submitExpress reads it.
     */
    private String customerName;

    /**
     * Opens the company list for one category, passing its negative type number and title, then
     * closes this screen so back does not return here.
     */
    public void openCompanyList(int type, String name) {
        Intent intent = new Intent(this, CompanyListActivity.class);
        intent.putExtra("number", type);
        intent.putExtra("name", name);
        startActivity(intent);
        finishCurrentActivity();
    }

    public void submitExpress(String idea, String address) {
        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            jsonObject.put("content", idea);
            jsonObject.put("address", address);
            jsonObject.put("name", customerName);
            // The phone is read from its field at send time, while the name comes from
            // customerName, set by the commit handler.
            jsonObject.put("phone", phoneInput.getText().toString().trim());
            // The JSON is URL-encoded for the query string; the logged copy stays unencoded so it
            // can be read.
            url = "http://203.0.113.10/www/index.php/wb/sd_subrecruit/?json="+ URLEncoder.encode(jsonObject.toString(), "UTF-8");
            logMessage("http://203.0.113.10/www/index.php/wb/sd_subrecruit/?json="+ jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        showLoading(getResources().getString(R.string.commit_ing));
        HttpUtils http = new HttpUtils();
        // The 5-second timeout bounds each attempt, and a zero default cache expiry keeps a
        // repeated GET with the same URL from being answered from cache.
        http.configTimeout(5000).configDefaultHttpCacheExpiry(0);
        http.send(HttpRequest.HttpMethod.GET, url, new ExpressOrderCallback(this));
    }

    @OnClick({R.id.express_icon_one, R.id.express_icon_two, R.id.express_icon_three, R.id.express_icon_four, R.id.express_commit})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.express_icon_one:
                openCompanyList(-1, getResources().getString(R.string.local_takeout));
                break;
            case R.id.express_icon_two:
                openCompanyList(-2, getResources().getString(R.string.new_fruits));
                break;
            case R.id.express_icon_three:
                openCompanyList(-3, getResources().getString(R.string.housekeeping_service));
                break;
            case R.id.express_icon_four:
                openCompanyList(-4, getResources().getString(R.string.automotive_drive));
                break;
            case R.id.express_commit:
                String idea = ideaInput.getText().toString().trim();
                String address = addressInput.getText().toString().trim();
                customerName = nameInput.getText().toString().trim();
                // Only the request text is required; an empty address or name is sent as an empty
                // string.
                if(TextUtils.isEmpty(idea)) {
                    showToast(getResources().getString(R.string.your_need_not_null));
                } else {
                    submitExpress(idea, address);
                }
                break;
        }
    }

    public void initViews() {
        HeadBarViews headBarViews = createHeadBar();
        headBarViews.headTitleText.setText(getResources().getString(R.string.your_need));
        headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
        headBarViews.headLeftLayout.setOnClickListener(new ExpressBackClickListener(this));
        customerName = BaseApplication.getInstance().getPrefs().getString("customer_name");
        nameInput.setText(customerName);
        phoneInput.setText(BaseApplication.getInstance().getPrefs().getString("phone_number"));

        // Listens for the login-success broadcast while this screen is open; the receiver is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("anywheresubscribe_log_in_success");
        userInfoReceiver = new UserInfoReceiver(this);
        registerReceiver(userInfoReceiver, intentFilter);

        ideaInput.addTextChangedListener(new ExpressLoginCheckWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        addActivity(this);
        // Injection must come before initViews, which reads the @ViewInject fields and would
        // otherwise find them null.
        ViewUtils.inject(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initViews, so the receiver does not outlive the
        // activity.
        unregisterReceiver(userInfoReceiver);
    }
}
