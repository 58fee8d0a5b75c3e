/*
 * Handles the server's area-list reply. On code 0 it empties the area list shared through
 * BaseApplication, caches the raw reply under the "area_list" preference, and refills the list
 * with one Area per returned entry. It then asks the fragment to match the saved city against the
 * new list and to publish the result. Any other code does nothing.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.Area;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取区列表服务器反馈回调
class AreaListCallback extends RequestCallBack{

    final ShopListFragment fragment;

    AreaListCallback(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject((String) responseInfo.result);
            switch (jsonObject.getInt("code")){
                case 0:
                    // Clearing first makes each reply a full replacement, so repeated loads never
                    // stack duplicate areas.
                    BaseApplication.getInstance().getListThree().clear();
                    BaseApplication.getInstance().getPrefs().putString("area_list",(String) responseInfo.result);
                    JSONArray jsonArray=jsonObject.getJSONArray("list");
                    if(jsonArray.length()>0){
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject area=jsonArray.getJSONObject(i);
                            // Each entry must carry area_id, area_pin and area_name; a missing key
                            // throws and stops the loop, leaving the list only partly filled.
                            BaseApplication.getInstance().getListThree().add(new Area(area.getString("area_id"),
                                    area.getString("area_pin"),
                                    area.getString("area_name")));
                        }
                    }
                    // Passing true makes selectLocalArea store the chosen city and area id and
                    // broadcast the address update.
                    fragment.selectLocalArea(true);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
