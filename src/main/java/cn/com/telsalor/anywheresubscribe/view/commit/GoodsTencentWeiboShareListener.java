/*
 * On click, posts the order summary with the app icon bitmap from CommitGoodsActivity to Tencent
 * Weibo through ShareSDK, with the activity as the platform context; unlike the QQ listener, it
 * sets no share type before sharing.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.weibo.TencentWeibo;

class GoodsTencentWeiboShareListener implements View.OnClickListener {

    final CommitGoodsActivity activity;

    GoodsTencentWeiboShareListener(CommitGoodsActivity _activity) {
        this.activity = _activity;
    }

    public void onClick(View view) {
        TencentWeibo.ShareParams params = new TencentWeibo.ShareParams();
        params.setText(activity.orderSummary);
        params.setImageData(activity.appIconBitmap);

        Platform tencentWeibo = ShareSDK.getPlatform(activity, TencentWeibo.NAME);
        tencentWeibo.share(params);
    }
}
