/*
 * Handles the shop-search reply for ShopListFragment. For a refresh, it first empties the list and
 * ends the pull-to-refresh state. On code 0 it records the finish flag and appends each returned
 * shop as a CompanyItem, advancing the page only when the page had entries. On any other code it
 * shows the no-data view and a failure message. Parse errors and network failures both go through
 * onFailure, and every path sets canLoadMore back to true so scrolling can request again.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.CompanyItem;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//门店列表服务器反馈回调
class ShopListCallback extends RequestCallBack{

    final ShopListFragment fragment;
    /**
     * True when this reply answers a refresh request, in which case the existing shops are
     * replaced rather than added to.
     */
    final boolean refresh;

    ShopListCallback(ShopListFragment fragment,boolean isRefresh){
        this.fragment=fragment;
        refresh=isRefresh;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        if(refresh){
            // Clearing happens before the reply is parsed, so a refresh that then fails still ends
            // with an empty list.
            fragment.shops.clear();
            fragment.refreshableView.refresh();
        }
        ((MainFragmentActivity)fragment.getActivity()).logMessage((String) responseInfo.result);
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject((String) responseInfo.result);
            switch (jsonObject.getInt("code")){
                case 0:
                    ((MainFragmentActivity)fragment.getActivity()).dismissLoading();
                    // ListScrollListener reads this: any non-zero value stops further page
                    // requests and shows the last-page toast instead.
                    fragment.finished = jsonObject.getInt("finish");
                    JSONArray jsonArray=jsonObject.getJSONArray("list");
                    if(jsonArray.length()>0) {
                        fragment.noDataLayout.setVisibility(View.GONE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is re-parsed from its string form, and images is itself
                            // a JSON string holding ig_name; a missing key throws, and the shops
                            // added so far are kept.
                            JSONObject shop = new JSONObject(jsonArray.get(i).toString());
                            JSONObject images = new JSONObject(shop.getString("images"));
                            fragment.shops.add(new CompanyItem(shop.getString("rm_id"),
                                    shop.getString("shop_id"),
                                    shop.getString("rm_name"),
                                    shop.getString("rm_num"),
                                    shop.getString("back_price"),
                                    shop.getString("rm_now"),
                                    shop.getString("rm_price"),
                                    shop.getString("rm_unit"),
                                    shop.getString("rm_desc"),
                                    shop.getInt("full"),
                                    shop.getString("insert_dt"),
                                    images.getString("ig_name"),
                                    shop.getString("shop_name"),
                                    shop.getString("servers"),
                                    shop.getString("address"),
                                    shop.getString("act_name"),
                                    shop.getInt("distance"), false));
                        }
                        // page counts the non-empty replies received; for example, after two such
                        // replies page is 2, which the next request sends as p.
                        fragment.page++;
                    }else {
                        // An empty page shows the no-data view even when earlier pages are still
                        // listed, and page stays the same.
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                    }
                    fragment.refreshAdapter();
                    fragment.shadeText.setVisibility(View.GONE);
                    break;
                case -1:
                default:
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.refreshAdapter();
                    fragment.shadeText.setVisibility(View.GONE);
                    ((MainFragmentActivity)fragment.getActivity()).showResult(fragment.getResources().getString(R.string.get_data_fail),
                            false);
                    ((MainFragmentActivity)fragment.getActivity()).showToast(fragment.getResources().getString(R.string.get_data_fail));
                    break;
            }
            // Reached only when parsing succeeded; the catch path sets the flag back through
            // onFailure.
            fragment.canLoadMore=true;
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(null, e.getMessage());

        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // page is left unchanged, so the next load asks for the same page again.
        fragment.noDataLayout.setVisibility(View.VISIBLE);
        fragment.canLoadMore=true;
        fragment.refreshAdapter();
        fragment.shadeText.setVisibility(View.GONE);
        if(refresh){
            fragment.refreshableView.refresh();
        }
        ((MainFragmentActivity)fragment.getActivity()).dismissLoading();
        ((MainFragmentActivity)fragment.getActivity()).showToast(fragment.getResources().getString(R.string.network_errors));
    }
}
