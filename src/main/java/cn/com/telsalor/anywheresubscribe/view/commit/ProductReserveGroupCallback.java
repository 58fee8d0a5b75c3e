/*
 * Handles the reply to the group request for the product reserve screen. On code 0, each entry of
 * list is appended to activity.categories as a SubscribeGroup named by type_name. The current
 * category's name is then shown and the type adapter redrawn. In mode 2 the goods request for the
 * current category follows straight away, so groups have to be loaded before goods. Code -1, a
 * malformed body and a network failure show a failure result.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeDetail;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeGroup;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductReserveGroupCallback extends RequestCallBack<String> {
	final ProductReserveActivity activity;

	ProductReserveGroupCallback(ProductReserveActivity activity) {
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
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject groupObj = array.getJSONObject(i);
						goodsItems.clear();
						JSONArray proArray = groupObj.getJSONArray("pro");
						// The group id is the type_id of the first pro entry. An empty pro array
						// gives an empty id, and a missing pro key fails the whole reply as a JSON
						// error.
						String groupId = "";
						if (proArray.length() > 0) {
							groupId = proArray.getJSONObject(0)
									.getString("type_id");
						}
						// 组的id:type_id---------
						activity.categories.add(new SubscribeGroup(groupObj
								.getString("type_name"), groupId, goodsItems));
					}
					// categoryIndex must be valid for the enlarged list; when list is empty, no
					// name is set and no goods request is made.
					activity.choiceName.setText(activity.categories
							.get(activity.categoryIndex).getName());
					activity.typeAdapter.notifyDataSetChanged();
					if (activity.mode == 2) {
						activity.requestGoodsByType();
					}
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
		activity.showResult(activity.getResources().getString(R.string.network_errors),
				false);
	}
}
