/*
 * Handles the reply to the goods-by-type request for the product reserve screen. The body is
 * logged and parsed as JSON. On code 0, each entry of list becomes a GoodsItem added to the
 * category at activity.categoryIndex, with its images turned into SubscribeDetail objects.
 * Afterwards choiceCount shows 0 over the number of entries and the goods adapter is redrawn. Code
 * -1, a malformed body or a network failure each show the get_data_fail or network_errors result
 * with success false.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeDetail;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductReserveGoodsCallback extends RequestCallBack<String> {
	final ProductReserveActivity activity;

	ProductReserveGoodsCallback(ProductReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		activity.logMessage(info.result);
		try {
			// Only codes 0 and -1 are acted on; other codes do nothing, and JSON errors are shown
			// as a failure.
			JSONObject json = new JSONObject(info.result);
			int status = json.getInt("code");
			switch (status) {
			case 0:
				activity.dismissLoading();
				JSONArray array = json.getJSONArray("list");
				List<GoodsItem> goodsItems = new ArrayList<GoodsItem>();
				List<SubscribeDetail> images = new ArrayList<SubscribeDetail>();
				images.clear();
				goodsItems.clear();

				// An empty list leaves choiceCount and the goods adapter untouched.
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject goodsObj = array.getJSONObject(i);
						goodsItems.clear();
						JSONArray imageArray = goodsObj.getJSONArray("images");
						// The item id is the attr_id of the last image, so images with attr_id 7
						// then 9 give 9; an entry with an empty images array gets an empty id, and
						// a missing images key fails the whole reply as a JSON error.
						String goodId = "";
						images.clear();
						if (imageArray.length() > 0) {
							for (int j = 0; j < imageArray.length(); j++) {
								JSONObject imageObj = imageArray
										.getJSONObject(j);
								goodId = imageObj.getString("attr_id");
								images.add(new SubscribeDetail(imageObj
										.getString("attr_id"), imageObj
										.getString("shop_id"), imageObj
										.getString("ig_name"), imageObj
										.getString("ig_desc"), imageObj
										.getString("ig_idx"), imageObj
										.getString("insert_dt")));
							}
						}
						// Each item starts with count "1" and unchecked, and goes into the
						// category selected when the reply arrives, which is not necessarily the
						// one selected when the request was sent.
						goodsItems
								.add(new GoodsItem(goodId, activity.categories
										.get(activity.categoryIndex).getId(),
										goodsObj.getString("attr_name"),
										goodsObj.getString("attr_price"),
										goodsObj.getString("attr_unit"),
										goodsObj.getString("attr_back"),
										goodsObj.getString("attr_desc"),
										goodsObj.getString("attr_now"), "1",
										false, images));
						activity.categories.get(activity.categoryIndex)
								.addItems(goodsItems);
					}
					// The figure after the slash is this reply's entry count, so 6 entries show
					// 0/6.
					activity.choiceCount.setText("0/" + array.length());
					activity.goodsAdapter.notifyDataSetChanged();
				}
				break;
			case -1:
				activity.showResult(
						activity.getResources().getString(R.string.get_data_fail),
						false);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showResult(activity.getResources().getString(R.string.get_data_fail), false);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Any transport failure shows the network_errors text; neither error nor msg is displayed.
		activity.showResult(activity.getResources().getString(R.string.network_errors),
				false);
	}
}
