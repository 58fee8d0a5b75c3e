/*
 * Screen for choosing goods from a shop's categories. It reads shop details and a mode from the
 * launching Intent, then fills categories from the application's stored list, from the server, or
 * from both, depending on the mode. It shows the checked count of the current category and the
 * summed prices. Adapters and listener classes in the package share its package-private fields.
 * When the screen pauses, the ids of all checked goods are copied into the application's
 * getListSix list.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeGroup;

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

public class ProductReserveActivity extends BaseActivity {

	/**
	 * ViewInject fields are filled by ViewUtils.inject in onCreate and are null before that.
	 */
	@ViewInject(R.id.product_reserve_txt_choice_count)
	TextView txtChoiceCount;
	@ViewInject(R.id.product_reserve_type)
	private ListView typeList;
	@ViewInject(R.id.product_reserve_goods)
	private ListView goodsList;
	@ViewInject(R.id.product_reserve_all_money)
	TextView allMoney;
	@ViewInject(R.id.product_reserve_choice_ok)
	private TextView choiceOk;
	@ViewInject(R.id.product_reserve_choice_name)
	TextView choiceName;
	@ViewInject(R.id.product_reserve_choice_count)
	TextView choiceCount;
	@ViewInject(R.id.product_reserve_all_price)
	private TextView allPrice;

	String shopId, shopName;
	List<SubscribeGroup> categories;
	ProductTypeAdapter typeAdapter;
	ProductGoodsAdapter goodsAdapter;
	int categoryIndex = 0;
	/**
	 * initViews sets this to 1 when the current category has any checked item, so it is a flag
	 * there rather than a full count.
	 */
	int selectedCount = 0;
	/**
	 * Sum of checked nowPrice values, rounded to two decimals by updateTotalPrice.
	 */
	float totalMoney = 0;
	int reserveCount;


	String shopAddress, shopPhone, shopPic, limitDate;
	/**
	 * addNumber and mode default to 0 and -1 when the Intent lacks those extras.
	 */
	int addNumber = 0, mode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_reserve);
		addActivity(this);
		// inject must run before initViews, because initViews uses the injected views.
		ViewUtils.inject(this);
		initViews();
	}

	public void initViews() {
		HeadBarViews headBarViews = this.createHeadBar();
		headBarViews.headTitleText.setText(getResources().getString(R.string.recommand_business));
		headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
		headBarViews.headLeftLayout
				.setOnClickListener(new ProductReserveBackListener(this));

		shopAddress = getIntent().getStringExtra("shopAddress");
		shopPhone = getIntent().getStringExtra("shopPhone");
		shopPic = getIntent().getStringExtra("shopPic");
		addNumber = getIntent().getIntExtra("addNumber", 0);

		mode = getIntent().getIntExtra("flag", -1);
		shopId = getIntent().getStringExtra("shopId");
		shopName = getIntent().getStringExtra("shopName");
		limitDate = getIntent().getStringExtra("limitDt");



		categories = new ArrayList();
		categories.clear();

		// Mode 0 uses only the stored list, 1 uses the stored list and also requests, and 2 only
		// requests; any other value leaves categories empty.
		if (mode == 0) {
			categories.addAll(BaseApplication.getInstance().getListSeven());
		}else if (mode ==1) {
			categories.addAll(BaseApplication.getInstance().getListSeven());
			// requestGoodsList is asynchronous, so the code below sees only what was copied here,
			// and in mode 2 categories is still empty.
			requestGoodsList();
		}else if (mode ==2) {
			requestGoodsList();
		}

		typeAdapter = new ProductTypeAdapter(this, this);
		typeList.setAdapter(typeAdapter);

		goodsAdapter = new ProductGoodsAdapter(this, this);
		goodsList.setAdapter(goodsAdapter);

		// With an empty list the labels are skipped, and checkedCountText later returns 0/0.
		if (categories.size() != 0) {
			choiceName.setText(categories.get(categoryIndex).getName());
			choiceCount.setText(checkedCountText());
			// The loop stops at the first checked item, so three checked items still give 1.
			for (int j = 0; j < categories.get(categoryIndex).getItems().size(); j++) {
				if (((GoodsItem)categories.get(categoryIndex).getItems().get(j)).isChecked()) {
					selectedCount = 1;
					break;
				}
			}
		}

		// This also runs on an empty list, giving totals of 0.
		updateTotalPrice();
		allMoney.setText("￥:" + totalMoney);
		choiceCount.setText(checkedCountText());
		txtChoiceCount.setText(selectedCount + getResources().getString(R.string.fen));


		bindListeners();
	}

	public void bindListeners() {
		typeList.setOnItemClickListener(new ProductReserveGroupItemClickListener(this));
		goodsList.setOnItemClickListener(new ProductReserveGoodsItemClickListener(this));
		choiceOk.setOnClickListener(new ProductReserveCheckoutClickListener(this));
	}

	/**
	 * Returns checked/total for the current category: 2 of 5 items checked gives 2/5, and an empty
	 * category list gives 0/0. When the list is not empty, categoryIndex must be within range.
	 */
	public String checkedCountText() {
		String result;
		if (categories.size() == 0) {
			result = "0/0";
		} else {
			int total = categories.get(categoryIndex).getItems().size();
			int current = 0;
			for (int i = 0; i < categories.get(categoryIndex).getItems().size(); i++) {
				if (((GoodsItem) categories.get(categoryIndex).getItems().get(i)).isChecked()) {
					current++;
				}
			}
			result = current + "/" + total;
		}
		return result;
	}

	/**
	 * Sums over every category, not only the current one. A blank or literal null price counts as
	 * zero, while any other non-numeric string makes parseFloat throw.
	 */
	public void updateTotalPrice() {
		totalMoney = 0;
		float origPrice = 0;
		for (int i = 0; i < categories.size(); i++) {
			for (int j = 0; j < categories.get(i).getItems().size(); j++) {
				if (((GoodsItem) categories.get(i).getItems().get(j)).isChecked()) {
					if (!((GoodsItem) categories.get(i).getItems().get(j)).getNowPrice().equals("") && !((GoodsItem) categories.get(i).getItems().get(j)).getNowPrice().equals("null")) {
						totalMoney = totalMoney + Float.parseFloat(((GoodsItem) categories.get(i).getItems().get(j)).getNowPrice());
					} else {
						totalMoney = totalMoney +0;
					}
					if (!((GoodsItem) categories.get(i).getItems().get(j)).getPrice().equals("") && !((GoodsItem) categories.get(i).getItems().get(j)).getPrice().equals("null")) {
						origPrice = origPrice + Float.parseFloat(((GoodsItem) categories.get(i).getItems().get(j)).getPrice());
					}
				}
			}
		}
		// Rounds to two decimals: 12.346 times 100 is 1234.6, which rounds to 1235 and becomes
		// 12.35.
		totalMoney = Math.round(totalMoney * 100) / 100f;
		// The original-price total is rounded the same way and shown only in allPrice; totalMoney
		// is left for the caller to display.
		allPrice.setText(getResources().getString(R.string.price)+"￥"+ Math.round(origPrice * 100) / 100f);
	}

	/**
	 * Puts the request JSON, URL-encoded, into the json query parameter, shows loading, and sends
	 * a GET with a 5 s timeout and zero cache expiry; ProductReserveGroupCallback handles the
	 * reply.
	 */
	public void requestGoodsList() {
		JSONObject requestObject = new JSONObject();
		String url ="";
		try {
			requestObject.put("op_type", 10008);
			requestObject.put("task_id", "");
			requestObject.put("shop_id", shopId);
			requestObject.put("type", 1);

			url = "http://203.0.113.10/www/index.php/wb/sd_pro/?json="
					+ URLEncoder.encode(requestObject.toString(), "UTF-8");
			logMessage(url);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		showLoading(getResources().getString(R.string.get_data_ing));
		HttpUtils http = new HttpUtils();
		http.configTimeout(5000).configDefaultHttpCacheExpiry(0L).send(HttpRequest.HttpMethod.GET, url, new ProductReserveGroupCallback(this));
	}

	/**
	 * Like requestGoodsList, but asks for the goods of the current category by its id and passes
	 * the reply to ProductReserveGoodsCallback. categories must not be empty when it is called.
	 */
	public void requestGoodsByType() {
		JSONObject requestObject = new JSONObject();
		String url ="";
		try {
			requestObject.put("op_type", 10008);
			requestObject.put("type_id", categories.get(categoryIndex).getId());
			requestObject.put("shop_id", shopId);
			requestObject.put("type", 2);

			url = "http://203.0.113.10/www/index.php/wb/sd_pro/?json="
					+ URLEncoder.encode(requestObject.toString(), "UTF-8");
			logMessage(url);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		showLoading(getResources().getString(R.string.get_data_ing));
		HttpUtils http = new HttpUtils();
		http.configTimeout(5000).configDefaultHttpCacheExpiry(0L).send(HttpRequest.HttpMethod.GET, url, new ProductReserveGoodsCallback(this));
	}


	@Override
	protected void onPause() {
		super.onPause();

		// The shared list is cleared first, so it then holds only the ids checked now, across all
		// categories, in category and then item order.
		BaseApplication.getInstance().getListSix().clear();
		for (int i = 0; i < categories.size(); i++) {
			for (int j = 0; j < categories.get(i).getItems().size(); j++) {
				if (((GoodsItem) categories.get(i).getItems().get(j)).isChecked()) {
					BaseApplication.getInstance().getListSix().add(((GoodsItem) categories.get(i).getItems().get(j)).getId());
				}
			}
		}
	}
}
