/*
 * Parses the shop-detail response and builds the activity's ShopDetail from it. onSuccess branches
 * on the code field. For 0 it turns the goods, pros, images, comment and actlist arrays and the
 * list object into model lists, assigns activity.shop, stores the shop's coordinates in
 * preferences and calls bindShopInfo. For -1 it reports a failure. onFailure and JSON parse errors
 * dismiss the loading indicator and show a toast, and the click listeners in this package read
 * activity.shop, so they depend on a successful run here.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.ActionSummary;
import cn.com.telsalor.anywheresubscribe.modu.CommentInfo;
import cn.com.telsalor.anywheresubscribe.modu.Goods;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;
import cn.com.telsalor.anywheresubscribe.modu.ShopDetail;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeDetail;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoLoadCallback extends RequestCallBack {
	final CompanyInfoActivity activity;

	CompanyInfoLoadCallback(CompanyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		activity.showToast(activity.getResources().getString(R.string.timeout_msg));
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		// The raw body is logged before parsing, so it shows up even when parsing later fails.
		activity.logMessage((String) responseInfo.result);
		try {
			JSONObject result = new JSONObject((String) responseInfo.result);
			// A missing or non-numeric code makes getInt throw JSONException, which sends control
			// to the catch block. A code other than 0 or -1 matches no case, so nothing further is
			// done.
			switch (result.getInt("code")) {
				case 0:
					// Loading is dismissed before parsing starts, so a JSONException thrown below
					// reaches the catch block, which calls dismissLoading again.
					activity.dismissLoading();

					List<Goods> goodsList;
					List<GoodsItem> recommends;
					List<SubscribeDetail> pictures;
					List<CommentInfo> comments;
					List<ActionSummary> acts;
					goodsList = new ArrayList<>();
					recommends = new ArrayList<>();
					pictures = new ArrayList<>();
					comments = new ArrayList<>();
					acts = new ArrayList<>();
					goodsList.clear();
					recommends.clear();
					pictures.clear();
					comments.clear();
					acts.clear();

					// Each getJSONArray, getJSONObject and getString call here is strict: a
					// missing key throws JSONException and abandons the whole response. Since the
					// assignment to activity.shop comes after all of them, activity.shop keeps its
					// previous value.
					JSONArray goods = result.getJSONArray("goods");
					if (goods.length() > 0) {
						for (int i = 0; i < goods.length(); i++) {
							pictures.clear();
							JSONObject good = goods.getJSONObject(i);
							JSONArray images = good.getJSONArray("images");
							if (images.length() > 0) {
								for (int j = 0; j < images.length(); j++) {
									JSONObject image = images.getJSONObject(j);
									pictures.add(new SubscribeDetail(image.getString("rm_id"),
											image.getString("shop_id"),
											image.getString("ig_name"),
											image.getString("ig_desc"),
											image.getString("ig_idx"),
											image.getString("insert_dt")));
								}
							}
							// org.json's getString turns numeric JSON values into text, so counts
							// and prices such as rm_num and rm_price reach Goods as strings.
							goodsList.add(new Goods(good.getString("rm_id"),
									good.getString("shop_id"), good
											.getString("shop_name"),
									good.getString("rm_name"),
									good.getString("rm_unit"),
									good.getString("rm_num"),
									good.getString("rm_now"),
									good.getString("back_price"),
									good.getString("rm_price"),
									good.getString("rm_desc"),
									good.getString("full"),
									good.getString("rm_type"), pictures));
						}
					}
					JSONArray pros = result.getJSONArray("pros");
					if (pros.length() > 0) {
						for (int i = 0; i < pros.length(); i++) {
							pictures.clear();
							JSONObject pro = pros.getJSONObject(i);
							JSONArray images = pro.getJSONArray("images");
							if (images.length() > 0) {
								for (int j = 0; j < images.length(); j++) {
									JSONObject image = images.getJSONObject(j);
									// Product images take attr_id as the first SubscribeDetail
									// value, where goods images take rm_id.
									pictures.add(new SubscribeDetail(image.getString("attr_id"),
											image.getString("shop_id"),
											image.getString("ig_name"),
											image.getString("ig_desc"),
											image.getString("ig_idx"),
											image.getString("insert_dt")));
								}
							}
							// Each recommended item gets an empty first value, the fixed arguments
							// "1" and false, and the images just collected. Its other fields come
							// from type_id and the entry's attr_ values.
							recommends.add(new GoodsItem("", pro
									.getString("type_id"), pro
									.getString("attr_name"), pro
									.getString("attr_price"), pro
									.getString("attr_unit"), pro
									.getString("attr_back"), pro
									.getString("attr_desc"), pro
									.getString("attr_now"), "1", false, pictures));
						}
					}
					// The shop's own slide images are gathered last, and this list is what the
					// ShopDetail constructor below receives.
					pictures.clear();
					JSONArray slides = result.getJSONArray("images");
					if (slides.length() > 0) {
						for (int j = 0; j < slides.length(); j++) {
							JSONObject image = slides.getJSONObject(j);
							// Slide entries are read without an id field, so the first value is an
							// empty string.
							pictures.add(new SubscribeDetail("",
									image.getString("shop_id"),
									image.getString("ig_name"), image
											.getString("ig_desc"), image
											.getString("ig_idx"), image
											.getString("insert_dt")));
						}
					}
					comments.clear();
					JSONArray commentsObject = result.getJSONArray("comment");
					if (commentsObject.length() > 0) {
						for (int i = 0; i < commentsObject.length(); i++) {
							JSONObject comment = commentsObject
									.getJSONObject(i);
							comments.add(new CommentInfo(comment.getString("id"),
									comment.getString("shop_id"),
									comment.getString("content"),
									comment.getString("insert_dt")));
						}
					}
					acts.clear();
					JSONArray actsObject = result.getJSONArray("actlist");
					if (actsObject.length() > 0) {
						for (int i = 0; i < actsObject.length(); i++) {
							JSONObject act = actsObject.getJSONObject(i);
							acts.add(new ActionSummary(act.getString("act_id"),
									act.getString("act_name"), act
											.getString("shop_id"), act
											.getString("act_type"), act
											.getString("rm_attr"), act
											.getString("act_price"), act
											.getString("act_begindt"), act
											.getString("act_enddt"), act
											.getString("insert_dt"), act
											.getString("images")));
						}
					}
					// The shop itself sits under the list key. Distance is read with getInt, so a
					// non-numeric distance throws JSONException.
					JSONObject eatery = result.getJSONObject("list");
					activity.shop = new ShopDetail(eatery.getString("shop_name"),
							eatery.getString("shop_id"),
							eatery.getString("address"),
							eatery.getString("tel"),
							eatery.getString("open_dt"),
							eatery.getString("close_dt"),
							eatery.getString("servers"),
							eatery.getString("desc"),
							eatery.getString("shop_limit"),
							eatery.getString("limit_dt"),
							eatery.getInt("distance"), eatery.getString("lat"), eatery.getString("lng"),
							goodsList, recommends, pictures, comments, acts);
					// The shop's lat and lng are also written to the application preferences under
					// company_address_lat and company_address_lng.
					BaseApplication.getInstance().getPrefs().put("company_address_lat", activity.shop.getLat());
					BaseApplication.getInstance().getPrefs().put("company_address_lng", activity.shop.getLng());
					// This is called only after activity.shop and the stored coordinates are in
					// place.
					activity.bindShopInfo();
					break;
				case -1:
					// The -1 code is reported through showResult with false rather than through a
					// toast.
					activity.showResult(
							activity.getResources().getString(R.string.get_data_fail), false);
					break;
			}
		} catch (JSONException e) {
			// Parse errors are printed, and the user sees the failure message.
			e.printStackTrace();
			activity.dismissLoading();
			activity.showToast(activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
