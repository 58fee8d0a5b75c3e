/*
 * Shows a shop's comments as a paged list with pull-to-refresh. onCreate injects the views and
 * calls initViews, which reads shopId from the intent, attaches a CommentListAdapter to the list,
 * requests the current page and binds refresh, item-click and scroll listeners. requestComments
 * sends page and shop_id as a URL-encoded JSON GET and passes its refresh flag to
 * CommentListCallback. The comments list and the page, total, hasMore and loading fields are
 * package-private, so the listener and callback classes in this package can reach them.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.CommentInfo;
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

public class CommentListActivity extends BaseActivity{

    @ViewInject(R.id.comment_list_refreshable)
    RefreshableView refreshableView;
    @ViewInject(R.id.comment_list_list)
    private ListView commentList;
    List<CommentInfo> comments;
    CommentListAdapter adapter;
    boolean loading;
    /**
     * Sent as p; an int field starts at 0, so the first request asks for page 0.
     */
    int page;
    int total;
    boolean hasMore;
    /**
     * Intent extra shopId, sent as shop_id with every page request.
     */
    private String shopId;

    /**
     * request new comments
     */
    public void requestComments (final boolean refresh) {

        JSONObject jsonObject = new JSONObject();
        String jsonUrl = "";

        try {
            jsonObject.put("p", page);
            jsonObject.put("shop_id", shopId);

            // The JSON goes URL-encoded into the json query parameter.
            jsonUrl = "http://203.0.113.10/www/index.php/wb/sd_commlist/?json="
                    + URLEncoder.encode(jsonObject.toString(), "UTF-8");

            logMessage("http://203.0.113.10/www/index.php/wb/sd_search/?json="
                    + jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        loading = false;
        // The loading indicator appears only while the list is still empty, so later pages and
        // refreshes over comments already shown run without it.
        if (comments.size() == 0)
        {
            showLoading(getResources().getString(R.string.get_data_ing));
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(5000).configDefaultHttpCacheExpiry(0);
        // refresh is handed to CommentListCallback unchanged.
        httpUtils.send(HttpRequest.HttpMethod.GET, jsonUrl, new CommentListCallback(CommentListActivity.this, refresh));
    }

    /**
     * set up head bar and list, then load the first page
     */
    public void initViews () {

        HeadBarViews headBarViews = createHeadBar();
        headBarViews.headTitleText.setText(getResources().getString(R.string.ping_lun));
        headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
        headBarViews.headLeftLayout.setOnClickListener(new CommentListBackListener(CommentListActivity.this));

        shopId = getIntent().getStringExtra("shopId");
        // comments is created before requestComments runs because that method calls
        // comments.size(); in the other order it would still be null.
        comments = new ArrayList();
        comments.clear();
        adapter = new CommentListAdapter(CommentListActivity.this, CommentListActivity.this);
        commentList.setAdapter(adapter);
        // false marks this first load as not a refresh.
        requestComments(false);
        bindListeners();
    }

    /**
     * create listener
     */
    public void bindListeners () {
        refreshableView.setOnRefreshListener(new CommentListRefreshListener(CommentListActivity.this), 0);
        commentList.setOnItemClickListener(new CommentItemClickListener(CommentListActivity.this));
        commentList.setOnScrollListener(new CommentListScrollListener(CommentListActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        addActivity(this);
        // Views are injected before initViews touches them.
        ViewUtils.inject(CommentListActivity.this);
        initViews();
    }
}
