/*
 * On click, posts only OrderOkActivity's share text to Sina Weibo through ShareSDK, with no image
 * and no share type, using the activity as the platform context.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

class OrderSinaWeiboShareListener implements View.OnClickListener {

    final OrderOkActivity activity;

    OrderSinaWeiboShareListener(OrderOkActivity _activity) {
        this.activity = _activity;
    }

    public void onClick(View view) {
        SinaWeibo.ShareParams params = new SinaWeibo.ShareParams();
        params.setText(activity.shareText);

        Platform sinaWeibo = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
        sinaWeibo.share(params);
    }
}
