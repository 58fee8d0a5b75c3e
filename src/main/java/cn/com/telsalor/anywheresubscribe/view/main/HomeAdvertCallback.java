/*
 * Fills the home fragment's banner with ads from the server. On code 0 it caches the raw reply
 * under fragment_advertisement_cache and replaces the fragment's ads list with one AdvertInfo per
 * ad_big entry. It then builds one image URL per ad by appending the ad's image name to a fixed
 * attachment path, and starts the banner's auto-play. A network failure or code -1 falls back to
 * the fragment's loadAds.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.AdvertInfo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeAdvertCallback extends RequestCallBack {

    final HomeFragment homeFragment;

    HomeAdvertCallback(HomeFragment homeFragment) {this.homeFragment = homeFragment;}

    @Override
    public void onFailure(HttpException e, String s) {
        homeFragment.loadAds();
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        ((MainFragmentActivity)homeFragment.getActivity()).logMessage((String)responseInfo.result);

        try {
            JSONObject jsonObject = new JSONObject((String)responseInfo.result);
            switch (jsonObject.getInt("code")) {
                case -1:
                    homeFragment.loadAds();
                    break;
                case 0:
                    // The ads list is cleared and the reply cached before the array is checked. An
                    // empty ad_big therefore still empties ads and overwrites the cache, but
                    // leaves the banner as it was.
                    homeFragment.ads.clear();
                    BaseApplication.getInstance().getPrefs().putString("fragment_advertisement_cache", (String)responseInfo.result);
                    JSONArray jsonArray = jsonObject.getJSONArray("ad_big");
                    JSONObject object;
                    if(jsonArray.length()  > 0) {
                        for(int i = 0; i < jsonArray.length(); i++) {
                            object = jsonArray.getJSONObject(i);
                            JSONObject image = object.getJSONObject("images");
                            homeFragment.ads.add(new AdvertInfo(object.getString("ad_id"), object.getString("ad_type"), object.getString("ad_name"), object.getString("ad_link"), object.getString("ad_shop"), object.getString("ad_val"), object.getString("insert_dt"), image.getString("ig_name")));
                        }
                        // The URL array is sized from the ads list, which holds exactly the
                        // entries just parsed, so urls[i] matches ads[i]. For example, two ads
                        // give the banner two URLs in ad_big order.
                        String[] urls = new String[homeFragment.ads.size()];
                        for(int i = 0; i < homeFragment.ads.size(); i++) {
                            urls[i] = "http://203.0.113.10/www/data/attachment/image/"+ ((AdvertInfo) homeFragment.ads.get(i)).getImageName();
                        }
                        homeFragment.banner.setImageUrls(urls, homeFragment.getActivity());
                        homeFragment.banner.startAutoPlay();
                        homeFragment.updateNoDataView();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
