/*
 * On click, shares OrderOkActivity's share text to QQ through ShareSDK with share type 4; unlike
 * the goods listeners, it attaches no image.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

class OrderQqShareListener implements View.OnClickListener {

    final OrderOkActivity activity;

    OrderQqShareListener(final OrderOkActivity _activity) {
        this.activity = _activity;
    }

    public void onClick(View view) {
        QQ.ShareParams params = new QQ.ShareParams();
        params.setShareType(4);
        params.setText(activity.shareText);
        // The platform is fetched on each click, with the activity as context.
        Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
        qq.share(params);
    }
}
