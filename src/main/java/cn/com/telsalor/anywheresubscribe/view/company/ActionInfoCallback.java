/*
 * Handles the server reply for one action's detail. A network failure or a reply code of -1 shows
 * an error message through the activity. Code 0 copies the action's dates, title, image,
 * description and shop contact fields into the activity's fields, appends one Goods entry to
 * actionList, and then calls showAction. Those fields must be filled before showAction runs,
 * because nothing is passed to it directly. A JSONException is only printed, so a malformed reply
 * shows no message.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.Goods;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeDetail;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActionInfoCallback extends RequestCallBack<String> {

    final ActionInfoActivity activity;

    ActionInfoCallback(ActionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.showResult(activity.getResources().getString(R.string.network_errors),false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.logMessage(responseInfo.result);
        try {
            JSONObject obj = new JSONObject(responseInfo.result);
            // Any code other than -1 or 0 falls through the switch and changes nothing on screen.
            switch (obj.getInt("code")) {
                case -1:
                    activity.showResult(activity.getResources().getString(R.string.get_data_fail), false);
                    break;
                case 0:
                    // The loading indicator is closed before parsing, so if a key is missing
                    // below, the indicator stays closed and showAction is never reached.
                    activity.dismissLoading();
                    JSONObject lstObj = obj.getJSONObject("list");
                    activity.startTime = lstObj.getString("act_begindt");
                    activity.endTime = lstObj.getString("act_enddt");
                    activity.actionTitle = lstObj.getString("act_name");
                    activity.imageUrl = lstObj.getString("images");
                    activity.explain = lstObj.getString("act_desc");

                    JSONObject shopObj = lstObj.getJSONObject("shopinfo");
                    activity.phoneNumber = shopObj.getString("tel");
                    activity.distance = shopObj.getString("distance");
                    activity.address = shopObj.getString("address");
                    activity.shopName = shopObj.getString("shop_name");

                    List<SubscribeDetail> imgs = new ArrayList<SubscribeDetail>();

                    // goods and goods.images are read as single objects, so a reply carrying an
                    // array at either key throws JSONException. The image list always holds
                    // exactly one entry.
                    JSONObject goodsObj = lstObj.getJSONObject("goods");
                        imgs.clear();
                    JSONObject imgObj = goodsObj.getJSONObject("images");
                    imgs.add(new SubscribeDetail(imgObj.getString("rm_id"),
                            imgObj.getString("shop_id"), imgObj.getString("ig_name"),
                            imgObj.getString("ig_desc"), imgObj.getString("ig_idx"),
                            imgObj.getString("insert_dt")));
                    // The second, third and sixth Goods arguments are empty strings. actionList is
                    // appended here and never cleared, so each further successful reply adds
                    // another entry.
                    activity.actionList.add(new Goods(goodsObj.getString("rm_id"),"","",goodsObj.getString("rm_name"),goodsObj.getString("rm_unit"),"",goodsObj.getString("rm_now"), goodsObj.getString("back_price"),goodsObj.getString("rm_price"),goodsObj.getString("rm_desc"),goodsObj.getString("full"),goodsObj.getString("type_id"),imgs));
                    activity.showAction();
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
