/*
 * Searches companies by keyword in the saved area and shows the results as a paged, refreshable
 * list. Unlike CompanyListActivity, initViews only builds the header, the empty companies list and
 * the result adapter, then binds listeners; it sends no request, so the list stays empty until
 * loadCompanies is called. loadCompanies sends the keyword field with classkey 0 and type 2, plus
 * the saved area and location, as a URL-encoded JSON GET, passing its refresh flag to
 * SearchCompanyCallback. The keyword, page, total, hasMore and loading fields are package-private,
 * within reach of the listener and callback classes in this package.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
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

public class SearchCompanyActivity extends BaseActivity{

    @ViewInject(R.id.search_company_edt)
    EditText searchEdit;

    @ViewInject(R.id.search_company_refreshable)
    RefreshableView refreshableView;

    @ViewInject(R.id.search_company_list)
    private ListView resultList;

    List<CompanyItem> companies;
    CompanyResultAdapter adapter;
    /**
     * Sent as p, starting at 0.
     */
    int page = 0;
    /**
     * Starts true, while loadCompanies sets it to false before each send.
     */
    boolean loading = true;
    int total;
    boolean hasMore;
    /**
     * Sent as keyword; nothing in this class assigns it, so it is null until set, and
     * JSONObject.put with a null value leaves the key out of the query.
     */
    String keyword;

    /**
     * search company with keyword
     * @param refresh true for a refresh, which replaces the list
     */
    public void loadCompanies (final boolean refresh) {

        JSONObject jsonObject = new JSONObject();
        String jsonUrl = "";

        try {
            // classkey 0 and type 2 are fixed, so every search uses the same category and list
            // type.
            jsonObject.put("classkey", 0);
            jsonObject.put("area_id", BaseApplication.getInstance().getPrefs().getString("choice_area_id"));
            jsonObject.put("p", page);
            jsonObject.put("keyword", keyword);
            jsonObject.put("task_id", "");
            jsonObject.put("op_type", 10006);
            jsonObject.put("lng", BaseApplication.getInstance().getPrefs().getString("local_longitude"));
            jsonObject.put("type", 2);
            jsonObject.put("lat", BaseApplication.getInstance().getPrefs().getString("local_latitude"));

            jsonUrl = "http://203.0.113.10/www/index.php/wb/sd_search/?json="
                    + URLEncoder.encode(jsonObject.toString(), "UTF-8");

            // Logged unencoded for reading; the URL actually sent is the encoded one.
            logMessage("http://203.0.113.10/www/index.php/wb/sd_search/?json="
                    + jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        loading = false;
        // The loading indicator shows only while no results are on screen.
        if (companies.size() == 0)
        {
            showLoading(getResources().getString(R.string.get_data_ing));
        }

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(5000).configDefaultHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, jsonUrl, new SearchCompanyCallback(SearchCompanyActivity.this, refresh));
    }

    /**
     * set head title
     */
    public void initViews () {

        HeadBarViews headBarViews = createHeadBar();
        headBarViews.headTitleText.setText(getResources().getString(R.string.search));
        headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
        headBarViews.headLeftLayout.setOnClickListener(new SearchCompanyBackListener(SearchCompanyActivity.this));

        // Must exist before any loadCompanies call, which reads companies.size().
        companies = new ArrayList();
        companies.clear();
        adapter = new CompanyResultAdapter(SearchCompanyActivity.this, SearchCompanyActivity.this);
        resultList.setAdapter(adapter);
        bindListeners();
    }

    /**
     * create listener
     */
    public void bindListeners () {

        // Registered with 1, where the other lists in this package pass 0.
        refreshableView.setOnRefreshListener(new SearchCompanyReloadListener(SearchCompanyActivity.this), 1);

        resultList.setOnItemClickListener(new SearchCompanyItemClickListener(SearchCompanyActivity.this));

        searchEdit.setOnEditorActionListener(new SearchCompanyEditorActionListener(SearchCompanyActivity.this));

        resultList.setOnScrollListener(new SearchCompanyScrollListener(SearchCompanyActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        addActivity(this);
        // Injection must run before initViews dereferences the views.
        ViewUtils.inject(SearchCompanyActivity.this);
        initViews();
    }
}
