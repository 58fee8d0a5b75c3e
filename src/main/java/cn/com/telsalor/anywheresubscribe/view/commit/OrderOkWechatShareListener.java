/*
 * Shares the activity's shareText to WeChat friends through ShareSDK when clicked. Only the share
 * type and text are set: no title, link or image.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

class OrderOkWechatShareListener implements View.OnClickListener {
	final OrderOkActivity activity;

	OrderOkWechatShareListener(OrderOkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setShareType(4);
		sp.setText(activity.shareText);
		Platform wechat = ShareSDK.getPlatform(activity, Wechat.NAME);
		wechat.share(sp);
	}
}
