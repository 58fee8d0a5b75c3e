/*
 * Lists companies in one category for the chosen area, with paging, pull-to-refresh and two
 * drop-down panels. initViews takes the category number and name from the intent, titles the
 * screen with the name and the chosen city, attaches the company adapter and the left and right
 * filter lists, loads the first page and binds eleven listeners. loadCompanies builds a search
 * query from category, listType, page and the saved area and location prefs, sends it as a
 * URL-encoded JSON GET and hands the reply and its refresh flag to CompanyListCallback.
 * showCompanies pushes the companies list back into the adapter after it changes.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.adapter.CompanyListAdapter;
import cn.com.telsalor.anywheresubscribe.adapter.ItemAdapter;
import cn.com.telsalor.anywheresubscribe.adapter.LeftListAdapter;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.CompanyItem;
import cn.com.telsalor.anywheresubscribe.util.RefreshableView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyListActivity extends BaseActivity {

    @ViewInject(R.id.company_list_linear_one)
    private LinearLayout areaLayout;
    @ViewInject(R.id.company_list_linear_two)
    private LinearLayout classLayout;
    @ViewInject(R.id.company_list_txt_choice_one)
    TextView areaText;

    @ViewInject(R.id.company_list_txt_choice_two)
    TextView classText;

    @ViewInject(R.id.company_list_refreshable)
    RefreshableView refreshableView;
    @ViewInject(R.id.company_list_list_view)
    private ListView companyList;
    List<CompanyItem> companies;
    private CompanyListAdapter adapter;
    int total;
    /**
     * Sent as p; starts at 0 for the first page.
     */
    int page = 0;
    boolean loading = false;
    boolean hasMore;
    /**
     * Sent as type with every request, starting at 2.
     */
    int listType = 2;
    /**
     * Sent as classkey; initViews replaces it with the intent's number extra, which defaults to 0
     * when absent.
     */
    int category = 0;


    @ViewInject(R.id.company_list_linear)
    LinearLayout filterLayout;
    @ViewInject(R.id.company_list_left_list)
    ListView leftList;
    @ViewInject(R.id.company_list_right_list)
    ListView rightList;

    @ViewInject(R.id.company_list_linear_no_data)
    LinearLayout emptyLayout;

    // head views
    @ViewInject(R.id.company_list_head_back)
    private LinearLayout backLayout;
    @ViewInject(R.id.company_list_head_title)
    TextView titleText;
    @ViewInject(R.id.company_list_head_search)
    private ImageView searchButton;

    /**
     * load company list
     */
    public void loadCompanies (final boolean refresh) {
        JSONObject jsonObject = new JSONObject();
        String jsonUrl = "";

        try {
            jsonObject.put("classkey", category);
            // area_id, lng and lat come from app prefs, so the query uses whatever area and
            // location were saved last.
            jsonObject.put("area_id", BaseApplication.getInstance().getPrefs().getString("choice_area_id"));
            jsonObject.put("p", page);
            // The keyword stays empty here; SearchCompanyActivity sends the same query shape with
            // a typed keyword.
            jsonObject.put("keyword", "");
            jsonObject.put("task_id", "");
            jsonObject.put("op_type", 10006);
            jsonObject.put("lng", BaseApplication.getInstance().getPrefs().getString("local_longitude"));
            jsonObject.put("type", listType);
            jsonObject.put("lat", BaseApplication.getInstance().getPrefs().getString("local_latitude"));

            // The JSON is URL-encoded as UTF-8 for the query string; the log line prints it
            // unencoded for reading.
            jsonUrl = "http://203.0.113.10/www/index.php/wb/sd_search/?json="
                    + URLEncoder.encode(jsonObject.toString(), "UTF-8");

            logMessage("http://203.0.113.10/www/index.php/wb/sd_search/?json="
                    + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        loading = false;
        // The loading indicator appears only on an empty list, so loads of later pages and
        // refreshes keep the current rows on screen.
        if (companies.size() == 0)
        {
            showLoading(getResources().getString(R.string.get_data_ing));
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(5000).configDefaultHttpCacheExpiry(0);
        // refresh goes to CompanyListCallback unchanged; this method does not read it.
        httpUtils.send(HttpRequest.HttpMethod.GET, jsonUrl, new CompanyListCallback(CompanyListActivity.this, refresh));

    }

    /**
     * set up title and lists, then load the first page
     */
    public void initViews () {

        category = getIntent().getIntExtra("number", 0);
        String categoryName = getIntent().getStringExtra("name");

        areaText.setText(categoryName);
        // For example, name X and saved city Y give the title X/Y; areaText also starts with the
        // category name.
        titleText.setText(categoryName + "/" + BaseApplication.getInstance().getPrefs().getString("choice_city"));

        // companies is created before loadCompanies, which calls companies.size(); the adapter is
        // given this same list object.
        companies = new ArrayList();
        companies.clear();
        adapter = new CompanyListAdapter(this);
        adapter.setData(companies);
        companyList.setAdapter(adapter);
        // The entry animation from R.anim.list_item_layout plays as the list lays out its rows.
        companyList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(CompanyListActivity.this, R.anim.list_item_layout));

        leftList.setAdapter(new LeftListAdapter(CompanyListActivity.this));
        rightList.setAdapter(new ItemAdapter(CompanyListActivity.this));
        // Sent before bindListeners; the reply is handled later through the callback.
        loadCompanies(false);
        bindListeners();
    }

    /**
     * create other listeners
     */
    public void bindListeners () {

        backLayout.setOnClickListener(new CompanyListBackListener(CompanyListActivity.this));

        searchButton.setOnClickListener(new CompanySearchClickListener(CompanyListActivity.this));

        areaLayout.setOnClickListener(new CompanyListShowFilterListener(CompanyListActivity.this));

        classLayout.setOnClickListener(new CompanyListShowSortListener(CompanyListActivity.this));

        refreshableView.setOnRefreshListener(new CompanyListReloadListener(CompanyListActivity.this), 0);

        companyList.setOnItemClickListener(new CompanyListItemClickListener(CompanyListActivity.this));
        filterLayout.setOnClickListener(new CompanyListHideFilterListener(CompanyListActivity.this));

        leftList.setOnItemClickListener(new CompanyListAreaClickListener(CompanyListActivity.this));

        rightList.setOnItemClickListener(new CompanyListSortClickListener(CompanyListActivity.this));

        companyList.setOnScrollListener(new CompanyListScrollListener(CompanyListActivity.this));

        emptyLayout.setOnClickListener(new CompanyListRetryListener(CompanyListActivity.this));
    }

    /**
     * refresh the list with the current data
     */
    public void showCompanies () {

        // Passing companies again keeps the adapter on the current list even if the field now
        // holds a new one; notifyDataSetChanged then redraws the rows.
        adapter.setData(companies);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        addActivity(this);
        // Views are injected before initViews uses them.
        ViewUtils.inject(CompanyListActivity.this);
        initViews();
    }

}
