/*
 * Shows the details of one shop activity: its image, current and struck-through prices, time
 * range, title, shop name, address, distance, explanation and phone. onCreate sets the layout,
 * injects the views and calls initViews, which wires the header's left area, reads shopId and
 * actionId from the intent, starts loadData and binds the buy and company buttons. loadData packs
 * those ids into a JSON query, URL-encodes it into a GET URL and hands the reply to
 * ActionInfoCallback. showAction copies actionList's first item and the string fields into the
 * views, so those must be filled before it runs.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.Goods;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情
 */
public class ActionInfoActivity extends BaseActivity{

    /**
     * Read from the intent in initViews and sent as ad_shop.
     */
    String shopId;
    String shopName;
    /**
     * Intent extra actionId, sent as ad_val by loadData.
     */
    private String actionId;

    /**
     * showAction reads only index 0 for the name and prices, so the list needs at least one
     * element or get(0) throws.
     */
    List<Goods> actionList;
    @ViewInject(R.id.action_info_image)
    private ImageView actionImage;
    @ViewInject(R.id.action_info_now_price)
    private TextView nowPriceText;
    @ViewInject(R.id.action_info_price)
    private TextView priceText;
    @ViewInject(R.id.action_info_time)
    private TextView timeText;
    @ViewInject(R.id.action_info_action_name)
    private TextView actionNameText;
    @ViewInject(R.id.action_info_name)
    private TextView nameText;
    @ViewInject(R.id.action_info_address)
    private TextView addressText;
    @ViewInject(R.id.action_info_dis)
    private TextView distanceText;
    @ViewInject(R.id.action_info_explain)
    private TextView explainText;
    @ViewInject(R.id.action_info_phone)
    private TextView phoneText;
    @ViewInject(R.id.action_info_go_company)
    private Button goCompanyButton;
    @ViewInject(R.id.action_info_start_buy)
    private Button startBuyButton;
    /**
     * start time
     */
    String startTime;

    /**
     * end time
     */
    String endTime;

    /**
     * picture path
     */
    String imageUrl;

    String actionDesc;

    /**
     * action title
     */
    String actionTitle;

    /**
     * phone number
     */
    String phoneNumber;

    /**
     * distance with company
     */
    String distance;

    /**
     * company address
     */
    String address;

    /**
     * action explain
     */
    String explain;

    /**
     * format a date for display
     * @param originalDate date
     * @return date
     */
    public String formatDate(String originalDate) {
        // Input must match yyyy-MM-dd HH:mm:ss exactly. For example, a value like year-month-day
        // 09:30:00 comes out as month/day 09:30. If parsing fails, the trace is printed and an
        // empty string is returned, so that end of the time range shows blank.
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd HH:mm");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = "";
        try {
            date = outputFormat.format(inputFormat.parse(originalDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * set up head bar and load data
     */
    public void initViews () {
        HeadBarViews headBarViews = createHeadBar();
        headBarViews.headTitleText.setText(getResources().getString(R.string.doings_name));
        headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
        headBarViews.headLeftLayout.setOnClickListener(new ActionInfoBackListener(ActionInfoActivity.this));

        // Starts empty on each initViews call; showAction needs it filled.
        actionList = new ArrayList();
        actionList.clear();
        shopId = getIntent().getStringExtra("shopId");

        actionId = getIntent().getStringExtra("actionId");
        // loadData only starts an asynchronous request, so the listeners are bound right after,
        // before the reply is handled.
        loadData();
        bindListeners();
    }

    /**
     * create other listener
     */
    public void bindListeners () {

        startBuyButton.setOnClickListener(new ActionReserveClickListener(ActionInfoActivity.this));
        goCompanyButton.setOnClickListener(new CompanyInfoClickListener(ActionInfoActivity.this));
    }

    /**
     * show loaded data
     */
    public void showAction () {
        // The image path in imageUrl is appended to a fixed attachment URL and loaded through the
        // app-wide BitmapUtils.
        BaseApplication.getInstance().getBitmapUtils().display(actionImage, "http://203.0.113.10/www/data/attachment/image/" + imageUrl);
        nowPriceText.setText(actionList.get(0).getNowPrice());
        priceText.setText(actionList.get(0).getPrice());
        // Strikes through the list price so it reads as the old price next to nowPrice.
        priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A failed parse on either end leaves that side blank around the " - " separator.
        timeText.setText(formatDate(startTime) + " - " + formatDate(endTime));
        actionNameText.setText("【" + actionTitle + "】");
        nameText.setText(actionList.get(0).getName());
        addressText.setText(address);
        // distance must be integer text or parseInt throws. Above 1000 it is divided by 1000 and
        // shown with one decimal plus km, so "2500" gives "2.5km"; "1000" and below keep the raw
        // text plus m, for example "1000m".
        if (Integer.parseInt(distance) > 1000) {
            distanceText.setText(new DecimalFormat("###.0").format(Double.parseDouble(distance)/1000) + "km");
        } else {
            distanceText.setText(distance + "m");
        }
        explainText.setText(explain);
        phoneText.setText(phoneNumber);
    }

    /**
     * load data
     */
    public void loadData () {
        JSONObject jsonObject = new JSONObject();
        String jsonData = "";

        try {
            jsonObject.put("op_type", 10004);
            jsonObject.put("task_id", "");
            jsonObject.put("type", 2);
            jsonObject.put("ad_shop", shopId);
            jsonObject.put("ad_val", actionId);

            // The JSON is URL-encoded as UTF-8 because its braces, quotes and colons cannot go raw
            // into a query string.
            jsonData = "http://203.0.113.10/www/index.php/wb/sd_ad/?json="
                    + URLEncoder.encode(jsonObject.toString(), "UTF-8");

            logMessage(jsonData);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        showLoading(getResources().getString(R.string.get_data_ing));
        HttpUtils httpUtils = new HttpUtils();
        // Each load uses a 5000 ms timeout and a zero default cache expiry, so a cached GET reply
        // is not reused.
        httpUtils.configTimeout(5000).configDefaultHttpCacheExpiry(0);
        // The callback gets this activity, whose package-private fields it can reach.
        httpUtils.send(HttpRequest.HttpMethod.GET, jsonData, new ActionInfoCallback(ActionInfoActivity.this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_info);
        addActivity(this);
        // Injection must come before initViews, which uses the @ViewInject fields. Reversed,
        // those fields are still null.
        ViewUtils.inject(ActionInfoActivity.this);
        initViews();
    }
}
