/*
 * Shows an order confirmation screen for the goods in the application-wide list from
 * BaseApplication.getListEight(), totals their prices and sends the order to the server as
 * URL-encoded JSON in a GET request. onCreate sets the layout and injects the annotated views,
 * then initViews reads the intent extras, builds one row per list entry, computes the totals and
 * binds the listeners. Every method re-reads that shared list and parses its string fields as
 * numbers, so item counts and prices must stay numeric text. The non-private fields are read and
 * written by the listener classes in this package, each constructed with this activity.
 * submitOrder sends the full order and submitOrderAgain a reduced one; both reuse buildGoodsJson
 * for the goods part.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 * 
 */
public class CommitGoodsActivity extends BaseActivity {

	@ViewInject(R.id.commit_goods_shop_name)
	private TextView shopNameText; // 商店名字文本框

	@ViewInject(R.id.commit_goods_txt_all_count)
	private TextView allCountText; // 一共几种商品文本框

	@ViewInject(R.id.commit_goods_txt_now_price)
	private TextView nowPriceText; // 现价文本框

	@ViewInject(R.id.commit_goods_txt_price)
	private TextView priceText; // 原价文本框

	@ViewInject(R.id.commit_goods_txt_economy)
	private TextView economyText; // 节省几元文本框

	@ViewInject(R.id.commit_goods_txt_name)
	private TextView nameText; // 姓名的文本框

	@ViewInject(R.id.commit_goods_txt_cell_number)
	private TextView cellNumberText; // 手机号的文本框

	@ViewInject(R.id.commit_goods_btn_commit)
	private Button commitButton; // 提交的按钮

	/**
	 * Package-private, unlike most injected views, so the listener classes in this package can
	 * reach it.
	 */
	@ViewInject(R.id.commit_goods_linear_dialog)
	LinearLayout dialogLayout; // 弹出框的布局

	@ViewInject(R.id.commit_goods_btn_go_back_main)
	private Button goBackMainButton; // 返回主页按钮

	@ViewInject(R.id.commit_goods_linear_car)
	private LinearLayout carLayout; // 开车路线的布局

	@ViewInject(R.id.commit_goods_linear_bus)
	private LinearLayout busLayout; // 乘坐公交路线的布局

	@ViewInject(R.id.commit_goods_linear_walk)
	private LinearLayout walkLayout; // 走路路线的布局

	@ViewInject(R.id.commit_goods_image_weixin)
	private ImageView weixinImage; // 微信的图标

	@ViewInject(R.id.commit_goods_image_friend)
	private ImageView friendImage; // 微信朋友圈的图标

	@ViewInject(R.id.commit_goods_image_qq)
	private ImageView qqImage; // QQ的图标

	@ViewInject(R.id.commit_goods_image_sina)
	private ImageView sinaImage; // 新浪微博的图标

	@ViewInject(R.id.commit_goods_image_tent_weibo)
	private ImageView tentWeiboImage; // 腾讯微博的图标

	@ViewInject(R.id.commit_goods_image_qzon)
	private ImageView qzoneImage; // QQzone的图标

	@ViewInject(R.id.commit_goods_image_sms)
	private ImageView smsImage; // 短信的图标

	@ViewInject(R.id.commit_goods_linear_child)
	LinearLayout childLayout; // 子布局

	@ViewInject(R.id.commit_goods_linear_choice_count)
	LinearLayout choiceCountLayout; // 选择数量弹出框的布局

	// 选择数量的内部布局
	@ViewInject(R.id.commit_goods_linear_choice_count_one)
	private LinearLayout choiceCountOneLayout;

	@ViewInject(R.id.commit_goods_linear_choice_count_two)
	private LinearLayout choiceCountTwoLayout;

	@ViewInject(R.id.commit_goods_linear_choice_count_three)
	private LinearLayout choiceCountThreeLayout;

	@ViewInject(R.id.commit_goods_linear_choice_count_four)
	private LinearLayout choiceCountFourLayout;

	// 选择数量的内部布局

	@ViewInject(R.id.commit_goods_image_choice_count_pic)
	ImageView choiceCountImage; // 选择数量里的图片

	@ViewInject(R.id.commit_goods_txt_choice_count_name)
	TextView choiceCountNameText; // 选择数量里的文本框

	@ViewInject(R.id.commit_goods_txt_choice_count_unit)
	TextView choiceCountUnitText; // 选择数量里的单位

	@ViewInject(R.id.commit_goods_txt_choice_count_now_price)
	TextView choiceCountNowPriceText; // 选择数量里的现价

	@ViewInject(R.id.commit_goods_txt_choice_count_price)
	TextView choiceCountPriceText; // 选择数量里的原价

	@ViewInject(R.id.commit_goods_txt_choice_count_last_price)
	TextView choiceCountLastPriceText; // 选择数量里的剩余价格

	@ViewInject(R.id.commit_goods_txt_choice_count)
	TextView choiceCountText; // 选择数量里的数量

	@ViewInject(R.id.commit_goods_txt_choice_count_less)
	private TextView choiceCountLessText; // 选择数量减的按钮

	@ViewInject(R.id.commit_goods_txt_choice_count_add)
	private TextView choiceCountAddText; // 选择数量增加的按钮

	@ViewInject(R.id.commit_goods_txt_choice_show_count)
	TextView showCountText; // 选择数量里的显示总共的按钮

	@ViewInject(R.id.commit_goods_txt_choice_count_all_price)
	TextView choiceCountAllPriceText; // 选择数量里的显示的总共的价钱

	@ViewInject(R.id.commit_goods_btn_choice_count_cancel)
	private Button choiceCountCancelButton; // 选择数量的取消按钮

	@ViewInject(R.id.commit_goods_btn_choice_count_ok)
	private Button choiceCountOkButton; // 选择数量的确定按钮

	/**
	 * Decoded once in initViews and held for the activity's lifetime.
	 */
	Bitmap appIconBitmap; // 程序图标的bitmap
	/**
	 * Rebuilt on every updateTotals call, so it always reflects the latest economy figure.
	 */
	String orderSummary; // 下单的摘要

	/**
	 * Index into the shared goods list, not into childLayout's children.
	 */
	int selectedIndex = 0; // 正在选择数量的商品的位置
	int defaultCount = 1; // 默认的数量为1
	/**
	 * Holds the sum of nowPrice times count, rounded to cents by updateTotals.
	 */
	float totalPrice; // 总共的价钱
	private String shopId; // 商店的id
	/**
	 * Number of distinct list entries, not the sum of their quantities: two entries with counts 3
	 * and 4 give 2.
	 */
	private int itemCount; // 个数
	/**
	 * Defaults to 1 when the intent carries no "peopleNumber" extra, and is sent as come_num.
	 */
	private int peopleNumber = 1; // 人数
	String shopName; // 商店名
	private String shopAddress; // 商店地址
	private String shopPhone; // 商店手机号
	private String shopPic; // 商店图片URL

	private float totalOriginalPrice; // 原价
	private float economy; // 节省价
	private float totalBackPrice; // 返现的钱

	/**
	 * Sent both in the order object and in every goods object.
	 */
	int payType = 1; // 支付的类型
	private String orderExplain = ""; // 订单说明
	private String comeDate = ""; // 下单日期
	/**
	 * Copied into each goods object as buy_again.
	 */
	private int addNumber = 0; // 再来一单的标识
	/**
	 * When it equals 2, each goods object also gets an "id" read from the "order_add_id"
	 * preference.
	 */
	int flag = 0; // 单子的标识
	/**
	 * The first bigGoodsCount list entries are sent with order_type 1 and the rest with 2. With a
	 * value of 2 and five entries, indices 0 and 1 get type 1 and indices 2 to 4 get type 2. With
	 * 0, every entry gets type 2.
	 */
	private int bigGoodsCount;
	
	/**
	 * Must run after ViewUtils.inject, because every field used here is an injected view.
	 * getStringExtra returns null for a missing extra, so shopName, shopAddress, shopPhone,
	 * orderExplain and comeDate can be null. Their initial "" values are overwritten in that case.
	 */
	public void initViews() {
		HeadBarViews headBarViews = createHeadBar();
		headBarViews.headTitleText.setText(getResources().getString(
				R.string.commit_order));
		headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
		headBarViews.headLeftLayout
				.setOnClickListener(new CommitGoodsBackListener(this));
		appIconBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.app_icon);
		addNumber = getIntent().getIntExtra("addNumber", 0);
		shopId = getIntent().getStringExtra("shopId");
		shopName = getIntent().getStringExtra("shopName");
		orderExplain = getIntent().getStringExtra("explain");
		// 大件商品的数量，列表前面的商品为大件
		bigGoodsCount = getIntent().getIntExtra("bigGoods", 0);
		flag = getIntent().getIntExtra("flag", 0);
		comeDate = getIntent().getStringExtra("date");
		payType = getIntent().getIntExtra("pay", 1);
		peopleNumber = getIntent().getIntExtra("peopleNumber", 1);
		shopAddress = getIntent().getStringExtra("shopAddress");
		shopPhone = getIntent().getStringExtra("shopPhone");
		shopPic = getIntent().getStringExtra("shopPic");
		shopNameText.setText(shopName);
		shopNameText.getPaint().setFakeBoldText(true);
		// Customer name and phone come from stored preferences, not from the intent.
		// buildOrderJson later reads the same keys.
		nameText.setText(BaseApplication.getInstance().getPrefs()
				.getString("customer_name"));
		cellNumberText.setText(BaseApplication.getInstance().getPrefs()
				.getString("phone_number"));
		// Rows are added before the totals are computed. Neither step depends on the other, but
		// both must finish before the listeners can act on them.
		addGoodsItems();
		updateTotals();
		bindListeners();
	}

	/**
	 * Resets the three sums and walks the shared list, adding nowPrice, price and backPrice, each
	 * multiplied by the entry's count. Non-numeric text in any of these fields makes the parse
	 * calls throw NumberFormatException. Example: entries (nowPrice 9.9, price 12, count 2) and
	 * (nowPrice 5, price 6, count 1) give totalPrice 24.8, totalOriginalPrice 30 and economy 5.2.
	 */
	public void updateTotals() {
		totalPrice = 0;
		totalOriginalPrice = 0;
		totalBackPrice = 0;
		// Re-read on every call, so changes made to the list elsewhere show up when this runs
		// again.
		itemCount = BaseApplication.getInstance().getListEight().size();
		for (int i = 0; i < itemCount; i++) {
			int goodsCount = Integer.parseInt(BaseApplication.getInstance()
					.getListEight().get(i).getCount());
			totalPrice += Float.parseFloat(BaseApplication.getInstance()
					.getListEight().get(i).getNowPrice())
					* goodsCount;
			totalOriginalPrice += Float.parseFloat(BaseApplication.getInstance()
					.getListEight().get(i).getPrice())
					* goodsCount;
			totalBackPrice += Float.parseFloat(BaseApplication.getInstance()
					.getListEight().get(i).getBackPrice())
					* goodsCount;
		}
		// Sums are kept to the cent, so float error does not show in the figures.
		totalPrice = Math.round(totalPrice * 100) / 100f;
		// Rounds half up to two decimals: 29.996 becomes 30.0. totalBackPrice is left unrounded.
		totalOriginalPrice = Math.round(totalOriginalPrice * 100) / 100f;
		// Worked from the already rounded totals and rounded again, so the figure shown equals the
		// difference of the two figures shown.
		economy = Math.round((totalOriginalPrice - totalPrice) * 100) / 100f;
		allCountText.setText(getResources().getString(R.string.all) + itemCount
				+ getResources().getString(R.string.count));
		// Float-to-string conversion drops trailing zeros, so 24.80 shows as "24.8".
		nowPriceText.setText(totalPrice + "");
		nowPriceText.getPaint().setFakeBoldText(true);
		priceText.setText(getResources().getString(R.string.price)
				+ totalOriginalPrice);
		economyText.setText(getResources().getString(R.string.economy)
				+ economy);
		// String concatenation turns a null shopAddress or shopPhone into the text "null" in the
		// summary.
		orderSummary = getResources().getString(R.string.my_user)
				+ shopName
				+ getResources().getString(R.string.buy)
				+ getResources().getString(R.string.address) + shopAddress
				+ "," + getResources().getString(R.string.tell_number)
				+ shopPhone + "," + getResources().getString(R.string.economy)
				+ economy + "\n"
				+ getResources().getString(R.string.come_on);
	}

	/**
	 * Each listener receives this activity and works on its fields. The count panel's minus, plus,
	 * cancel and OK controls all act on the entry at selectedIndex.
	 */
	public void bindListeners() {
		commitButton.setOnClickListener(new CommitGoodsSubmitListener(this));
		dialogLayout.setOnClickListener(new EmptyClickListener(this));
		goBackMainButton.setOnClickListener(new GoBackMainListener(this));
		weixinImage.setOnClickListener(new WechatShareListener(this));
		friendImage.setOnClickListener(new WechatMomentsShareListener(this));
		qqImage.setOnClickListener(new GoodsQqShareListener(this));
		sinaImage.setOnClickListener(new GoodsSinaWeiboShareListener(this));
		tentWeiboImage
				.setOnClickListener(new GoodsTencentWeiboShareListener(this));
		qzoneImage.setOnClickListener(new CommitGoodsQZoneShareListener(this));
		smsImage.setOnClickListener(new CommitGoodsShortMessageShareListener(this));
		carLayout.setOnClickListener(new OpenDrivingRouteListener(this));
		busLayout.setOnClickListener(new NoOpClickListener(this));
		walkLayout.setOnClickListener(new OpenWalkingRouteListener(this));
		choiceCountCancelButton
				.setOnClickListener(new HideGoodsPanelListener(this));
		choiceCountOkButton
				.setOnClickListener(new ConfirmGoodsCountListener(this));
		choiceCountLessText
				.setOnClickListener(new DecreaseCountListener(this));
		choiceCountAddText
				.setOnClickListener(new IncreaseCountListener(this));
		choiceCountLayout.setOnClickListener(new CloseOverlayListener(this));
		// Passing null still marks each inner layout as clickable. Taps inside the count panel are
		// therefore consumed there and do not reach the CloseOverlayListener on choiceCountLayout.
		choiceCountOneLayout.setOnClickListener(null);
		choiceCountTwoLayout.setOnClickListener(null);
		choiceCountThreeLayout.setOnClickListener(null);
		choiceCountFourLayout.setOnClickListener(null);
	}

	/**
	 * Appends one inflated row per list entry to childLayout and never clears it first. Calling it
	 * twice would show every row twice.
	 */
	public void addGoodsItems() {
		for (int i = 0; i < BaseApplication.getInstance().getListEight()
				.size(); i++) {
			// Inflating with a null root means the layout parameters of the item's root element
			// are ignored, and addView applies default ones.
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.item_list_for_commit_order, null);
			ImageView goodsImage = (ImageView) layout
					.findViewById(R.id.item_list_for_commit_order_icon);
			TextView goodsName = (TextView) layout
					.findViewById(R.id.item_list_for_commit_order_name);
			TextView nowPriceText = (TextView) layout
					.findViewById(R.id.item_list_for_commit_order_now_price);
			TextView unitText = (TextView) layout
					.findViewById(R.id.item_list_for_commit_order_unit);
			TextView priceText = (TextView) layout
					.findViewById(R.id.item_list_for_commit_order_price);
			TextView goodsCountText = (TextView) layout
					.findViewById(R.id.item_list_for_commit_order_count);
			// Loads only the first image, and only when the entry has at least one. Its getDate()
			// value is appended to the fixed attachment path.
			if (BaseApplication.getInstance().getListEight().get(i).getImages().size() != 0)
				BaseApplication.getInstance()
					.getBitmapUtils()
					.display(
							goodsImage,
							"http://203.0.113.10/www/data/attachment/image/"
									+ BaseApplication.getInstance()
											.getListEight().get(i).getImages().get(0)
											.getDate());
			goodsName.setText(BaseApplication.getInstance().getListEight()
					.get(i).getName());
			nowPriceText.setText(BaseApplication.getInstance().getListEight()
					.get(i).getNowPrice());
			unitText.setText("/"
					+ BaseApplication.getInstance().getListEight().get(i).getUnit());
			priceText.setText("￥:"
					+ BaseApplication.getInstance().getListEight().get(i).getPrice());
			// ORs in the strike-through flag, so the paint's other flags are kept and the original
			// price shows crossed out.
			priceText.getPaint().setFlags(priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			goodsCountText.setText("X"
					+ BaseApplication.getInstance().getListEight().get(i).getCount());
			// Gives each row's listener its position, so a click can identify the entry in the
			// shared list.
			layout.setOnClickListener(new ShowGoodsDetailListener(this, i));
			childLayout.addView(layout);
		}
	}

	/**
	 * Builds one JSON object per list entry, in list order. A JSONException ends the loop and
	 * returns the entries built so far. NumberFormatException from the parse calls is not caught
	 * here.
	 */
	public JSONArray buildGoodsJson() {
		JSONArray goodsArray = new JSONArray();
		try {
			for (int i = 0; i < BaseApplication.getInstance().getListEight()
					.size(); i++) {
				JSONObject goodsObject = new JSONObject();
				if (flag == 2) {
					goodsObject.put("id", BaseApplication
							.getInstance().getPrefs()
							.getString("order_add_id"));
				}
				// 前面的大件商品类型为1，其余为2
				if (i < bigGoodsCount) {
					goodsObject.put("order_type", 1);
				} else {
					goodsObject.put("order_type", 2);
				}
				// shopId is parsed again on every iteration, so a non-numeric shopId fails on the
				// first entry.
				goodsObject.put("shop_id",
						Integer.parseInt(shopId));
				goodsObject.put("rm_name", BaseApplication
						.getInstance().getListEight().get(i).getName());
				goodsObject.put("attr_id", Integer
						.parseInt(BaseApplication.getInstance().getListEight()
								.get(i).getId()));
				goodsObject.put("num", Integer
						.parseInt(BaseApplication.getInstance().getListEight()
								.get(i).getCount()));
				// Sends the entry's price field, the one summed into totalOriginalPrice, not
				// nowPrice.
				goodsObject.put("price", Float
						.parseFloat(BaseApplication.getInstance()
								.getListEight().get(i).getPrice()));
				goodsObject.put("back_price", Float
						.parseFloat(BaseApplication.getInstance()
								.getListEight().get(i).getBackPrice()));
				goodsObject.put("buy_again", addNumber);
				goodsObject.put("pay_type", payType);
				goodsArray.put(goodsObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goodsArray;
	}

	/**
	 * Takes rm_id from the first list entry, so the list must hold at least one item. back_price
	 * uses totalBackPrice, so updateTotals must have run first. Returns null if a JSONException
	 * occurs.
	 */
	public JSONObject buildOrderJson() {
		JSONObject orderObject = new JSONObject();
		try {
			orderObject.put("shop_id", Integer.parseInt(shopId));
			orderObject.put("customer_id", BaseApplication
					.getInstance().getPrefs()
					.getInt("customer_id"));
			orderObject
					.put("order_name",
							BaseApplication.getInstance().getPrefs()
									.getString("customer_name"));
			orderObject.put("come_num", peopleNumber);
			orderObject
					.put("tel",
							BaseApplication.getInstance().getPrefs()
									.getString("phone_number"));
			orderObject.put("rm_id", Integer
					.parseInt(BaseApplication.getInstance().getListEight()
							.get(0).getId()));
			orderObject.put("order_desc", orderExplain);
			orderObject.put("come_dt", comeDate);
			orderObject.put("pay_type", payType);
			orderObject.put("back_price", totalBackPrice);
		} catch (JSONException e) {
			e.printStackTrace();
			orderObject = null;
		}
		return orderObject;
	}

	/**
	 * Wraps the order object and the goods array in an envelope with op_type 10010 and an empty
	 * task_id. The whole envelope is URL-encoded as UTF-8 into the "json" query parameter.
	 */
	public void submitOrder() {
		JSONObject orderActionJson = new JSONObject();
		JSONArray goodsArray = buildGoodsJson();
		JSONObject orderJson = buildOrderJson();
		String url = "";
		try {
			orderActionJson.put("op_type", 10010);
			orderActionJson.put("task_id", "");
			orderActionJson.put("list", orderJson);
			orderActionJson.put("goods", goodsArray);
			url = "http://203.0.113.10/www/index.php/wb/sd_order/?json="
					+ URLEncoder.encode(orderActionJson.toString(),
							"UTF-8");
			// Logs the JSON before encoding, which is easier to read than the query string.
			logMessage(orderActionJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The loading indicator is shown before the request starts, and the response is handled by
		// AddOrderCallback.
		showLoading(getResources().getString(R.string.add_order));
		// Uses a 5000 ms timeout. The zero cache expiry keeps a repeated identical GET from being
		// answered by the HTTP cache.
		HttpUtils httpUtils = new HttpUtils().configTimeout(
				5000).configDefaultHttpCacheExpiry(
				0L);
		httpUtils.send(HttpMethod.GET, url, new AddOrderCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before ViewUtils.inject, which looks up the annotated ids in
		// the content view. initViews must come after injection.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_goods);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	/**
	 * Sends the same goods array as submitOrder, but the "list" object carries only customer_id
	 * and a back_price of 0. It uses op_type 10011, a different endpoint path, and
	 * AddOrderSimpleCallback for the response.
	 */
	public void submitOrderAgain() {
		JSONObject orderActionJson = new JSONObject();
		JSONArray goodsArray = buildGoodsJson();
		JSONObject orderJson = new JSONObject();
		String url = "";
		try {
			orderJson.put("customer_id", BaseApplication
					.getInstance().getPrefs()
					.getInt("customer_id"));
			// Uses a fixed 0 here instead of totalBackPrice, so this path does not depend on
			// updateTotals.
			orderJson.put("back_price", 0);
			orderActionJson.put("op_type", 10011);
			orderActionJson.put("task_id", "");
			orderActionJson.put("list", orderJson);
			orderActionJson.put("goods", goodsArray);
			url = "http://203.0.113.10/www/index.php/wb/sd_orderagain/?json="
					+ URLEncoder.encode(orderActionJson.toString(),
							"UTF-8");
			logMessage(orderActionJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		showLoading(getResources().getString(R.string.add_order));
		HttpUtils httpUtils = new HttpUtils().configTimeout(
				5000).configDefaultHttpCacheExpiry(
				0L);
		httpUtils.send(HttpMethod.GET, url, new AddOrderSimpleCallback(this));
	}
}
