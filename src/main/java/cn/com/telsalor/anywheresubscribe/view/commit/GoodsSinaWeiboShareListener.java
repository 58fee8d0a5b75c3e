/*
 * On click, posts the order summary with the app icon bitmap from CommitGoodsActivity to Sina
 * Weibo through ShareSDK, reading both fields at click time, so later changes to them are picked
 * up.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

class GoodsSinaWeiboShareListener implements View.OnClickListener {

    final CommitGoodsActivity activity;

    GoodsSinaWeiboShareListener(CommitGoodsActivity _activity) {
        this.activity = _activity;
    }

    public void onClick(View view) {
        SinaWeibo.ShareParams params = new SinaWeibo.ShareParams();
        params.setText(activity.orderSummary);
        params.setImageData(activity.appIconBitmap);

        Platform sinaWeibo = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
        sinaWeibo.share(params);
    }
}
