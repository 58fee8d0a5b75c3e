/*
 * On click, shares OrderOkActivity's share text to WeChat Moments through ShareSDK, setting share
 * type 4 as the QQ listener does and attaching no image; the text is read at click time.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

class OrderWechatMomentsShareListener implements View.OnClickListener {

    final OrderOkActivity activity;

    OrderWechatMomentsShareListener(OrderOkActivity _activity) {
        this.activity = _activity;
    }

    public void onClick(View view) {
        WechatMoments.ShareParams params = new WechatMoments.ShareParams();
        params.setShareType(4);
        params.setText(activity.shareText);

        Platform wechatMoments = ShareSDK.getPlatform(activity, WechatMoments.NAME);
        wechatMoments.share(params);
    }
}
