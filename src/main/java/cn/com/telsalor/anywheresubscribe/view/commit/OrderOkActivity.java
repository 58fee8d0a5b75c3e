/*
 * Shows the confirm-order screen for the items held in the application-wide list from
 * getListEight. The user can change quantities, arrival time, remark and pay type, and the order
 * goes to the server as URL-encoded JSON in a GET request. onCreate inflates and injects the
 * views, then initViews reads the intent extras, builds one row per item, recomputes the totals
 * and attaches listeners. Dialogs, rows, totals and both request builders read that shared list by
 * index, so its order matters: the first bigGoodsCount entries are sent as order_type 1. shareText
 * must be built by updateTotals before the share dialog uses it.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity helpers such as createHeadBar, showLoading, logMessage, addActivity and
 * the screen-size getters.
 */
public class OrderOkActivity extends BaseActivity {

    /**
     * 店铺名称
     */
    @ViewInject(R.id.order_ok_txt_shop_name)
    private TextView txtShopName;

    /**
     * 商品列表容器
     */
    @ViewInject(R.id.order_ok_linear_child)
    LinearLayout linearChild;

    /**
     * 时间
     */
    @ViewInject(R.id.order_ok_linear_choice_date)
    private LinearLayout linearChoiceDate;
    /**
     * Holds the arrival time in yyyy-MM-dd HH:mm form; buildOrderJson sends this displayed text as
     * come_dt, so what the user sees is exactly what the server gets.
     */
    @ViewInject(R.id.order_ok_txt_date)
    TextView txtDate;

    /**
     * 备注
     */
    @ViewInject(R.id.order_ok_edt_explain)
    EditText edtExplain;

    /**
     * 支付方式一
     */
    @ViewInject(R.id.order_ok_linear_pay_one)
    private LinearLayout linearPayOne;
    @ViewInject(R.id.order_ok_image_pay_one)
    ImageView imagePayOne;

    /**
     * 支付方式二
     */
    @ViewInject(R.id.order_ok_linear_pay_two)
    private LinearLayout linearPayTwo;
    @ViewInject(R.id.order_ok_image_pay_two)
    ImageView imagePayTwo;

    /**
     * 底部按钮
     */
    @ViewInject(R.id.order_ok_btn_goods_go_back)
    private Button btnGoodsGoBack;

    /**
     * Attached to OrderOkSubmitListener in bindListeners.
     */
    @ViewInject(R.id.order_ok_btn_goods_ok)
    private Button btnGoodsOk;

    /**
     * Hidden together with the second pay option when flag is 2.
     */
    @ViewInject(R.id.order_ok_information)
    private LinearLayout linearInformation;

    /**
     * 商品数量
     */
    @ViewInject(R.id.order_ok_txt_count)
    TextView txtCount;

    /**
     * 全部数量
     */
    @ViewInject(R.id.order_ok_txt_all_count)
    private TextView txtAllCount;

    /**
     * 省
     */
    @ViewInject(R.id.order_ok_txt_money)
    private TextView txtMoney;

    /**
     * 原价
     */
    @ViewInject(R.id.order_ok_txt_price)
    private TextView txtPrice;

    /**
     * 现价
     */
    @ViewInject(R.id.order_ok_txt_now_price)
    private TextView txtNowPrice;

    /**
     * Intent extra used only when composing shareText, together with shopPhone and shopName.
     */
    private String shopAddress;

    private String shopPhone;

    /**
     * Number of leading list entries sent with order_type 1; every later entry gets order_type 2.
     */
    private int bigGoodsCount;

    /**
     * Sent as order_name by buildOrderJson.
     */
    String orderName;

    String shopName;

    /**
     * Kept as the raw string extra and parsed with Integer.parseInt each time JSON is built, so a
     * missing or non-numeric extra throws NumberFormatException at that point.
     */
    private String shopId;

    /**
     * Original-price total, recomputed from zero and rounded to cents by updateTotals.
     */
    private float totalPrice;

    /**
     * Current-price total, rounded to cents the same way as totalPrice.
     */
    float totalNowPrice;

    /**
     * Seeded from the chosen item's stored count each time showCountDialog opens.
     */
    int currentCount;

    /**
     * Default arrival time string, set in initViews to ten minutes after the screen opens.
     */
    String comeDate;

    String comeTime;

    /**
     * Message text built at the end of updateTotals from string resources and shop data.
     */
    String shareText;

    /**
     * Read from the intent with -1 as the default; the value 2 hides the information block and
     * second pay option, and adds an id to every goods entry.
     */
    int flag = -1;

    /**
     * Sent unchanged as buy_again in every goods entry.
     */
    private int addNumber = 0;

    /**
     * Starts at 1 and is copied into both the order object and every goods entry.
     */
    int payType = 1;

    /**
     * Created in initViews; isAfterNow depends on it, so it must not be called before initViews
     * has run.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Installed on the share dialog, which is made non-cancelable, so key presses there go through
     * this listener.
     */
    DialogInterface.OnKeyListener onKeyListener = new OrderOkKeyListener(this);

    /**
     * 生成订单参数
     *
     * @return 订单参数，出错时为null
     */
    public JSONObject buildOrderJson(int number, String explain) {
        // Fields are added one by one; if any put throws JSONException the whole object is dropped
        // and null is returned instead of a partial one.
        JSONObject json = new JSONObject();
        try {
            // customer_id and tel come from stored preferences, not from the screen.
            json.put("shop_id", Integer.parseInt(shopId));
            json.put("customer_id", BaseApplication.getInstance().getPrefs().getInt("customer_id"));
            json.put("order_name", orderName);
            json.put("come_num", number);
            json.put("tel", BaseApplication.getInstance().getPrefs().getString("phone_number"));
            // rm_id always comes from entry 0, the first item of the list, so the list must not be
            // empty here.
            json.put("rm_id", Integer.parseInt(BaseApplication.getInstance().getListEight().get(0).getId()));
            json.put("order_desc", explain);
            // Sends the displayed date text rather than comeDate, so a date picked later is what
            // gets sent.
            json.put("come_dt", txtDate.getText().toString());
            json.put("pay_type", payType);
            json.put("back_price", 0);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    /**
     * 显示数量dialog
     *
     * @param location  商品位置
     * @param txtNumber 显示数量的控件
     */
    public void showCountDialog(int location, TextView txtNumber) {
        // Reads count and both prices as strings and parses them, so a non-numeric value throws
        // before the dialog is shown.
        currentCount = Integer.parseInt(BaseApplication.getInstance().getListEight().get(location).getCount());
        float nowPrice = Float.parseFloat(BaseApplication.getInstance().getListEight().get(location).getNowPrice());
        float originalPrice = Float.parseFloat(BaseApplication.getInstance().getListEight().get(location).getPrice());
        // The dialog is sized by getScreenWidth and getScreenHeight, and its views are looked up
        // only after show.
        Dialog dialog = new Dialog(this, R.style.no_frame_dialog);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_count, null));
        dialog.getWindow().setLayout(getScreenWidth(), getScreenHeight());
        dialog.show();

        ImageView imageIcon = (ImageView) dialog.findViewById(R.id.dialog_count_icon);
        TextView txtName = (TextView) dialog.findViewById(R.id.dialog_count_name);
        TextView txtNowPrice = (TextView) dialog.findViewById(R.id.dialog_count_now_price);
        TextView txtUnit = (TextView) dialog.findViewById(R.id.dialog_count_unit);
        TextView txtPrice = (TextView) dialog.findViewById(R.id.dialog_count_price);
        TextView txtLess = (TextView) dialog.findViewById(R.id.dialog_count_less);
        TextView txtCurrentCount = (TextView) dialog.findViewById(R.id.dialog_count_count);
        final TextView txtAdd = (TextView) dialog.findViewById(R.id.dialog_count_add);
        TextView txtShowCount = (TextView) dialog.findViewById(R.id.dialog_count_show_count);
        TextView txtMoney = (TextView) dialog.findViewById(R.id.dialog_count_money);
        TextView txtAllMoney = (TextView) dialog.findViewById(R.id.dialog_count_all_money);
        Button btnCancel = (Button) dialog.findViewById(R.id.dialog_count_cancel);
        Button btnOk = (Button) dialog.findViewById(R.id.dialog_count_ok);

        // A preview is loaded only when the item has a first image with a non-empty name;
        // otherwise the icon keeps its layout default.
        if (BaseApplication.getInstance().getListEight().get(location).getImages().size() != 0
                && !BaseApplication.getInstance().getListEight().get(location).getImages().get(0).getDate().equals("")) {
            String fileName = BaseApplication.getInstance().getListEight().get(location).getImages().get(0).getDate();
            // Splits on a literal dot and checks the last part, e.g. "clip.a.mp4" gives "mp4"; a
            // name with no dot is compared as a whole.
            String[] nameParts = fileName.split("[.]");
            // Video names go to displayBitmap with the bare name, while other files are loaded
            // through the bitmap utility with the name appended to a fixed server path.
            if (nameParts[nameParts.length - 1].equals("mp4") || nameParts[nameParts.length - 1].equals("3gp")) {
                BaseApplication.getInstance().displayBitmap(imageIcon, BaseApplication.getInstance().getListEight().get(location).getImages().get(0).getDate());
            } else {
                BaseApplication.getInstance().getBitmapUtils().display(imageIcon, "http://203.0.113.22/www/data/attachment/image/" + BaseApplication.getInstance().getListEight().get(location).getImages().get(0).getDate());
            }
        }
        //设置items
        txtName.setText(BaseApplication.getInstance().getListEight().get(location).getName());
        txtNowPrice.setText(nowPrice + "");
        txtUnit.setText("/" + BaseApplication.getInstance().getListEight().get(location).getUnit());
        txtPrice.setText("￥" + originalPrice);
        // ORs in the strike-through flag so the original price shows crossed out without losing
        // the paint's other flags.
        txtPrice.getPaint().setFlags(txtPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        txtCurrentCount.setText(currentCount + "");
        txtShowCount.setText("X" + currentCount);
        // Savings are (original - now) * count rounded to cents, e.g. 12.5 and 9.9 at count 3 give
        // round(780.0) / 100 = 7.8.
        txtMoney.setText(getResources().getString(R.string.economy) + Math.round((originalPrice - nowPrice) * currentCount * 100) / 100f);
        // Line total rounded the same way, e.g. 3 * 9.9 gives round(2970.0) / 100 = 29.7, which
        // hides float noise such as 29.700001.
        txtAllMoney.setText("￥" + Math.round(currentCount * nowPrice * 100) / 100f);

        // Minus and plus share the same views and unit prices, so both can redraw the count,
        // savings and total from the activity they receive.
        txtLess.setOnClickListener(new OrderOkDecreaseClickListener(this, txtCurrentCount, txtShowCount, txtMoney, originalPrice, nowPrice, txtAllMoney));
        txtAdd.setOnClickListener(new OrderOkIncreaseClickListener(this, txtCurrentCount, txtShowCount, txtMoney, originalPrice, nowPrice, txtAllMoney));
        btnCancel.setOnClickListener(new OrderOkDismissClickListener(this, dialog));
        // Confirm gets the item index and the row's count view so the chosen quantity can be shown
        // back on that row.
        btnOk.setOnClickListener(new OrderOkQuantityConfirmListener(this, location, txtNumber, dialog));
    }

    /**
     * 提交订单
     *
     * @param number  到店人数
     * @param explain 订单备注
     */
    public void submitOrder(int number, String explain) {
        JSONObject json = new JSONObject();
        // Order fields and goods are built before the envelope; the goods array is shared with
        // submitAgainOrder.
        JSONObject orderJson = buildOrderJson(number, explain);
        JSONArray goodsArray = buildGoodsJson();
        String url = "";
        try {
            json.put("op_type", 10010);
            json.put("task_id", "");
            json.put("list", orderJson);
            json.put("goods", goodsArray);
            // The whole envelope is URL-encoded as UTF-8 into the json query parameter, so
            // characters such as the space in come_dt are percent-encoded.
            url = "http://203.0.113.22/www/index.php/wb/sd_order/?json=" + URLEncoder.encode(json.toString(), "UTF-8");
            logMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils();
        // Connection timeout of 5000 ms for this request.
        httpUtils.configTimeout(5000);
        showLoading(getResources().getString(R.string.add_order));
        // Cache expiry 0 stops the library from answering this GET from its HTTP cache, so each
        // submit reaches the server.
        httpUtils.configDefaultHttpCacheExpiry(0);
        // The request runs asynchronously; OrderAddCallback receives the result after the loading
        // indicator has been shown.
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new OrderAddCallback(this));
    }

    /**
     * date是否在当前时间之后
     *
     * @param date 待比较的时间
     * @return 不早于当前时间时为true
     */
    public boolean isAfterNow(String date) {
        long times = 0;
        try {
            // If parsing fails, times stays 0, which lies before the current time, so the method
            // returns false.
            times = dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Equal to now counts as not earlier, e.g. a difference of 0 ms returns true.
        return (times - System.currentTimeMillis()) >= 0;
    }

    /**
     * 读取传入参数并初始化界面
     */
    public void initViews() {
        // Extras are read first because later steps (header visibility, goods rows, share text)
        // depend on flag, shopName, shopAddress and shopPhone.
        addNumber = getIntent().getIntExtra("addNumber", 0);
        flag = getIntent().getIntExtra("flag", -1);
        shopId = getIntent().getStringExtra("shopId");
        bigGoodsCount = getIntent().getIntExtra("bigGoods", 0);
        shopName = getIntent().getStringExtra("shopName");
        shopAddress = getIntent().getStringExtra("shopAddress");
        shopPhone = getIntent().getStringExtra("shopPhone");
        // For flag 2 the information block and second pay option are removed from layout with
        // GONE, not just made invisible.
        if (flag == 2) {
            linearInformation.setVisibility(View.GONE);
            linearPayTwo.setVisibility(View.GONE);
        }

        //默认到店时间为十分钟后
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Ten minutes ahead is 10 * 60 * 1000 = 600000 ms; e.g. opened at 14:55 the field shows
        // 15:05 of the same day.
        comeDate = dateFormat.format(new Date(System.currentTimeMillis() + 10 * 60 * 1000));
        txtDate.setText(comeDate);

        // Header shows the confirm-order title and a visible back area wired to OrderBackListener.
        HeadBarViews headBarViews = createHeadBar();
        headBarViews.headTitleText.setText(getResources().getString(R.string.confirm_order));
        headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
        headBarViews.headLeftLayout.setOnClickListener(new OrderBackListener(this));

        txtShopName.setText(shopName);

        // Rows are built before listeners are bound; addGoodsItems also refreshes the totals.
        addGoodsItems();
        bindListeners();
    }

    /**
     * 创建商品列表的item
     */
    public void addGoodsItems() {
        // Inflates a new row per list entry; calling this again would append duplicates, since
        // linearChild is not cleared first.
        for (int i = 0; i < BaseApplication.getInstance().getListEight().size(); i++) {
            LinearLayout linearItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_list_for_order_ok, null);
            TextView txtLine = (TextView) linearItem.findViewById(R.id.item_list_for_order_ok_line);
            TextView txtName = (TextView) linearItem.findViewById(R.id.item_list_for_order_ok_name);
            TextView txtPrice = (TextView) linearItem.findViewById(R.id.item_list_for_order_ok_price);
            TextView txtNowPrice = (TextView) linearItem.findViewById(R.id.item_list_for_order_ok_now_price);
            TextView txtCount = (TextView) linearItem.findViewById(R.id.item_list_for_order_ok_count);
            ImageView imageDelete = (ImageView) linearItem.findViewById(R.id.item_list_for_order_ok_img_delete);
            TextView txtDelete = (TextView) linearItem.findViewById(R.id.item_list_for_order_ok_txt_delete);
            // The first entry gets a "big goods" heading, blue text, a highlighted background, no
            // top line and a hidden delete icon, so the first row cannot be toggled for removal
            // from its icon.
            if (i == 0) {
                TextView txtTitle = new TextView(this);
                txtTitle.setText(getResources().getString(R.string.big_goods));
                txtTitle.setTextColor(getResources().getColor(R.color.blue));
                txtTitle.setPadding(16, 0, 0, 0);
                linearChild.addView(txtTitle);
                // Hides the row's own separator line, as the heading above takes its place.
                txtLine.setVisibility(View.GONE);
                linearItem.setBackgroundColor(getResources().getColor(R.color.order_background));
                txtName.setTextColor(getResources().getColor(R.color.blue));
                txtPrice.setTextColor(getResources().getColor(R.color.blue));
                txtNowPrice.setTextColor(getResources().getColor(R.color.blue));
                // INVISIBLE rather than GONE keeps the icon's space so columns stay aligned with
                // later rows.
                imageDelete.setVisibility(View.INVISIBLE);
            }
            // Before the second entry, an "already chosen" heading and a 1-pixel full-width
            // divider are inserted, so children run heading, row 0, heading, divider, row 1, row 2
            // and so on.
            if (i == 1) {
                TextView txtTitle = new TextView(this);
                txtTitle.setText(getResources().getString(R.string.already_choice));
                txtTitle.setTextColor(getResources().getColor(R.color.blue));
                txtTitle.setPadding(16, 0, 0, 0);
                linearChild.addView(txtTitle);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                TextView txt = new TextView(this);
                txt.setPadding(0, 6, 0, 0);
                txt.setBackgroundColor(getResources().getColor(R.color.line));
                linearChild.addView(txt, lp);
            }
            txtName.getPaint().setFakeBoldText(true);
            txtName.setText(BaseApplication.getInstance().getListEight().get(i).getName());
            txtPrice.setText(getResources().getString(R.string.price) + "￥" + BaseApplication.getInstance().getListEight().get(i).getPrice());
            txtNowPrice.setText(getResources().getString(R.string.now_price) + "￥" + BaseApplication.getInstance().getListEight().get(i).getNowPrice());
            txtCount.setText("X" + BaseApplication.getInstance().getListEight().get(i).getCount());

            // Each row's listeners receive its list index i, so removing or reordering list
            // entries without rebuilding the rows would leave them pointing at the wrong items.
            linearItem.setOnClickListener(new ChoiceSelectListener(this, i, txtCount));
            // The icon toggles the row's delete text, and tapping that text removes the entry at
            // index i.
            imageDelete.setOnClickListener(new OrderOkToggleClickListener(this, i, txtDelete));
            txtDelete.setOnClickListener(new OrderOkRemoveClickListener(this, i));

            linearChild.addView(linearItem);
        }

        // Totals are refreshed once, after all rows exist.
        updateTotals();
    }

    /**
     * 计算商品总数量、总金额并生成分享内容
     */
    public void updateTotals() {
        //先将现价总金额与原价总金额清0
        totalNowPrice = 0;
        totalPrice = 0;

        //计算商品总数量、总金额提供给底部栏
        int length = BaseApplication.getInstance().getListEight().size();
        // Declared outside the loop because its final value, the number of entries, is shown in
        // the count text afterwards.
        int i;
        for (i = 0; i < length; i++) {
            int count = Integer.parseInt(BaseApplication.getInstance().getListEight().get(i).getCount());
            //计算现价总金额
            totalNowPrice = totalNowPrice + (Float.parseFloat(BaseApplication.getInstance().getListEight().get(i).getNowPrice()) * count);
            //计算原价总金额
            totalPrice = totalPrice + (Float.parseFloat(BaseApplication.getInstance().getListEight().get(i).getPrice()) * count);
        }
        //金额保留到分，避免浮点误差
        totalNowPrice = Math.round(totalNowPrice * 100) / 100f;
        // Each total is summed in float and then rounded to cents, e.g. a sum of 59.400002 becomes
        // 59.4.
        totalPrice = Math.round(totalPrice * 100) / 100f;

        // Shows the number of list entries, not the sum of their counts, e.g. three entries with
        // count 2 each still show 3.
        txtAllCount.setText(getResources().getString(R.string.all) + (i) + getResources().getString(R.string.count));
        txtNowPrice.setText(totalNowPrice + "");
        txtNowPrice.getPaint().setFakeBoldText(true);
        txtPrice.setText(getResources().getString(R.string.price) + totalPrice);
        // Savings come from the already-rounded totals and are rounded again, e.g. 59.4 - 47.8
        // gives 11.6.
        txtMoney.setText(getResources().getString(R.string.economy) + Math.round((totalPrice - totalNowPrice) * 100) / 100f);

        // Uses entry 0's name, so the list must hold at least one entry when totals are computed.
        shareText = getResources().getString(R.string.shared_one) + shopName
                + getResources().getString(R.string.shared_two) + BaseApplication.getInstance().getListEight().get(0).getName()
                + getResources().getString(R.string.shared_three) + shopAddress
                + getResources().getString(R.string.shared_four) + shopPhone
                + getResources().getString(R.string.shared_five);
    }

    /**
     * 显示分享dialog
     */
    public void showShareDialog() {
        // Full-screen frameless dialog like the quantity dialog; it cannot be cancelled by touch
        // or back, so the go-back button or the key listener must close it.
        Dialog dialog = new Dialog(this, R.style.no_frame_dialog);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_shared, null));
        dialog.getWindow().setLayout(getScreenWidth(), getScreenHeight());
        dialog.setOnKeyListener(onKeyListener);
        dialog.setCancelable(false);
        dialog.show();

        ImageView imageWeixin = (ImageView) dialog.findViewById(R.id.dialog_shared_weixin);
        ImageView imageFriend = (ImageView) dialog.findViewById(R.id.dialog_shared_friend);
        ImageView imageQq = (ImageView) dialog.findViewById(R.id.dialog_shared_qq);
        ImageView imageSian = (ImageView) dialog.findViewById(R.id.dialog_shared_sina);
        ImageView imageTentWeibo = (ImageView) dialog.findViewById(R.id.dialog_shared_tent_weibo);
        ImageView imageQzon = (ImageView) dialog.findViewById(R.id.dialog_shared_qzon);
        ImageView imageMsm = (ImageView) dialog.findViewById(R.id.dialog_shared_msm);
        LinearLayout linearCar = (LinearLayout) dialog.findViewById(R.id.dialog_shared_car);
        LinearLayout linearWalk = (LinearLayout) dialog.findViewById(R.id.dialog_shared_walk);
        Button btnGoBack = (Button) dialog.findViewById(R.id.dialog_shared_go_back);

        // Each share target and both map entries get a listener bound to this activity, so they
        // can read shareText and the shop fields.
        imageWeixin.setOnClickListener(new OrderOkWechatShareListener(this));
        imageFriend.setOnClickListener(new OrderWechatMomentsShareListener(this));
        imageQq.setOnClickListener(new OrderQqShareListener(this));
        imageSian.setOnClickListener(new OrderSinaWeiboShareListener(this));
        imageTentWeibo.setOnClickListener(new TencentWeiboShareListener(this));
        imageQzon.setOnClickListener(new QZoneShareListener(this));
        imageMsm.setOnClickListener(new OrderOkShortMessageShareListener(this));
        linearCar.setOnClickListener(new OpenShopMapListener(this));
        linearWalk.setOnClickListener(new OpenMapNavListener(this));
        // The go-back button is the in-dialog way out, since setCancelable(false) blocks the usual
        // back-key dismissal.
        btnGoBack.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before injection, because ViewUtils.inject looks the annotated ids
        // up in the inflated layout.
        setContentView(R.layout.activity_order_ok);

        addActivity(this);

        // Injection must come before initViews, which reads the injected views; reversed, those
        // fields would still be null.
        ViewUtils.inject(this);

        initViews();
    }

    /**
     * 绑定监听器
     */
    public void bindListeners() {
        // Listeners are attached only after initViews has filled the views and computed totals.
        btnGoodsGoBack.setOnClickListener(new OrderOkBackListener(this));
        linearChoiceDate.setOnClickListener(new DatePickListener(this));
        linearPayOne.setOnClickListener(new ChooseUpListener(this));
        linearPayTwo.setOnClickListener(new ChooseDownListener(this));
        btnGoodsOk.setOnClickListener(new OrderOkSubmitListener(this));
        edtExplain.addTextChangedListener(new ExplainTextWatcher(this));
    }

    /**
     * 生成goods参数
     *
     * @return 商品参数
     */
    public JSONArray buildGoodsJson() {
        // A JSONException stops the loop and returns the entries built so far, while a
        // NumberFormatException from the parses is not caught here.
        JSONArray goodsArray = new JSONArray();
        try {
            for (int i = 0; i < BaseApplication.getInstance().getListEight().size(); i++) {
                JSONObject goodsJson = new JSONObject();
                // For flag 2 each goods entry carries the stored order_add_id from preferences as
                // its id.
                if (flag == 2) {
                    goodsJson.put("id", BaseApplication.getInstance().getPrefs().getString("order_add_id"));
                }
                // Index decides the type, e.g. with bigGoodsCount 1 and three entries the types
                // are 1, 2, 2.
                if (i < bigGoodsCount) {
                    goodsJson.put("order_type", 1);
                } else {
                    goodsJson.put("order_type", 2);
                }
                goodsJson.put("shop_id", Integer.parseInt(shopId));
                goodsJson.put("rm_name", BaseApplication.getInstance().getListEight().get(i).getName());
                goodsJson.put("attr_id", Integer.parseInt(BaseApplication.getInstance().getListEight().get(i).getId()));
                goodsJson.put("num", Integer.parseInt(BaseApplication.getInstance().getListEight().get(i).getCount()));
                goodsJson.put("price", Float.parseFloat(BaseApplication.getInstance().getListEight().get(i).getPrice()));
                goodsJson.put("back_price", Float.parseFloat(BaseApplication.getInstance().getListEight().get(i).getBackPrice()));
                // Every entry carries the same buy_again and pay_type values, taken from the
                // activity state.
                goodsJson.put("buy_again", addNumber);
                goodsJson.put("pay_type", payType);
                goodsArray.put(goodsJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsArray;
    }

    /**
     * 再次下单
     */
    public void submitAgainOrder() {
        JSONObject json = new JSONObject();
        // Goods are built exactly as for a new order, including the flag 2 id and the order_type
        // split.
        JSONArray goodsArray = buildGoodsJson();
        JSONObject listJson = new JSONObject();
        String url = "";
        try {
            // Unlike submitOrder, the list object holds only customer_id and back_price, with no
            // shop, date, remark or pay data.
            listJson.put("customer_id", BaseApplication.getInstance().getPrefs().getInt("customer_id"));
            listJson.put("back_price", 0);
            json.put("op_type", 10011);
            json.put("task_id", "");
            json.put("list", listJson);
            json.put("goods", goodsArray);
            // Goes to a separate endpoint path from submitOrder, again with the envelope
            // URL-encoded as UTF-8 into the json parameter.
            url = "http://203.0.113.22/www/index.php/wb/sd_orderagain/?json=" + URLEncoder.encode(json.toString(), "UTF-8");
            logMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(5000);
        showLoading(getResources().getString(R.string.add_order));
        httpUtils.configDefaultHttpCacheExpiry(0);
        // Same timeout, loading text and cache settings as submitOrder, but the reply is handled
        // by OrderAddSimpleCallback.
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new OrderAddSimpleCallback(this));
    }

}
