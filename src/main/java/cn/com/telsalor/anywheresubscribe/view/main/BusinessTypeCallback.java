/*
 * Loads the business category list for the home fragment into the application's shared listOne. On
 * code 0 with a non-empty list, it caches the raw reply under business_type. It then rebuilds
 * listOne with an all-categories entry with id "0" at index 0, followed by one SubscribeItem per
 * server entry. Finally it asks the fragment to redraw its menu images and no-data view.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeItem;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BusinessTypeCallback extends RequestCallBack {

    final HomeFragment homeFragment;

    BusinessTypeCallback(HomeFragment homeFragment) {this.homeFragment = homeFragment;}

    /**
     * Failures are ignored, so listOne keeps whatever it held before.
     */
    @Override
    public void onFailure(HttpException e, String s) {

    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        ((MainFragmentActivity)homeFragment.getActivity()).logMessage((String)responseInfo.result);

        try {
            JSONObject jsonObject = new JSONObject((String)responseInfo.result);
            switch (jsonObject.getInt("code")) {
                case 0:
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // An empty list skips everything, keeping the previous cache and listOne.
                    if(jsonArray.length()  > 0) {
                        BaseApplication.getInstance().getPrefs().putString("business_type", (String)responseInfo.result);
                        BaseApplication.getInstance().getListOne().clear();
                        BaseApplication.getInstance().getListOne().add(new SubscribeItem("0", "所有类别", "", "", "", ""));
                        for(int i = 0; i < jsonArray.length(); i++) {
                            // A missing field throws JSONException mid-loop, leaving listOne
                            // partly rebuilt and the fragment not refreshed, while the cache
                            // already holds the new reply.
                            JSONObject business = new JSONObject(jsonArray.get(i).toString());
                            BaseApplication.getInstance().getListOne().add(new SubscribeItem(business.getString("modu_id"), business.getString("modu_name"), business.getString("modu_ico"), business.getString("modu_desc"), business.getString("modu_state"), business.getString("insert_dt")));
                        }
                        homeFragment.loadMenuImages();
                        homeFragment.updateNoDataView();
                    }

                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
