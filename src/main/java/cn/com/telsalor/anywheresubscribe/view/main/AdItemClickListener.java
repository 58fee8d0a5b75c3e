/*
 * Sends a tap on a banner picture to a detail page. The ad at the tapped index in the fragment's
 * ads list chooses the page by its type, and the host's enter animation plays after the page
 * starts.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.modu.AdvertInfo;
import cn.com.telsalor.anywheresubscribe.util.OnPicClickListener;
import cn.com.telsalor.anywheresubscribe.view.company.ActionInfoActivity;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyInfoActivity;

/**
 * 广告事件监听:PicLoopTip的监听事件
 */
class AdItemClickListener implements OnPicClickListener {
    final HomeFragment fragment;

    AdItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPicClick(int index) {
        // The type string is parsed as an int, so a non-numeric type throws NumberFormatException.
        // Type 2 opens the shop page and any other number opens the activity page. The index must
        // lie within ads, which loadAds fills in the same order as the banner images.
        if (Integer.parseInt(((AdvertInfo) fragment.ads.get(index)).getType()) == 2) {
            //进入商家详情页
            Intent intent = new Intent(fragment.getActivity(), CompanyInfoActivity.class);
            intent.putExtra("shopId", ((AdvertInfo) fragment.ads.get(index)).getShopId());
            fragment.startActivity(intent);
            ((MainFragmentActivity) fragment.getActivity()).animateEnter();
        } else {
            //进入活动详情页
            Intent intent = new Intent(fragment.getActivity(), ActionInfoActivity.class);
            intent.putExtra("shopId", ((AdvertInfo) fragment.ads.get(index)).getShopId());
            // The activity page gets both the shop id and the action id, while the shop page gets
            // only the shop id.
            intent.putExtra("actionId", ((AdvertInfo) fragment.ads.get(index)).getActionId());
            fragment.startActivity(intent);
            ((MainFragmentActivity) fragment.getActivity()).animateEnter();
        }
    }
}
