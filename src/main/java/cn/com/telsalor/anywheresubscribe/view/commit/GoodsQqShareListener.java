/*
 * On click, shares the order summary and the app icon bitmap from CommitGoodsActivity to QQ
 * through ShareSDK, reading both fields at click time.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

class GoodsQqShareListener implements View.OnClickListener {

    final CommitGoodsActivity activity;

    GoodsQqShareListener(final CommitGoodsActivity _activity) {
        this.activity = _activity;
    }

    public void onClick(View view) {
        QQ.ShareParams params = new QQ.ShareParams();
        // QQ gets share type 4; the Weibo listeners in this package set no type.
        params.setShareType(4);
        params.setText(activity.orderSummary);
        params.setImageData(activity.appIconBitmap);

        Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
        qq.share(params);
    }
}
