/*
 * Sends orderSummary and appIconBitmap to a WeChat friend through ShareSDK on click. It sets the
 * same share type and fields as the Moments listener, and only the platform differs.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 微信好友分享按钮点击事件
 */
class WechatShareListener implements View.OnClickListener {
	
	final CommitGoodsActivity activity;

	WechatShareListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setShareType(4);
		// Both values are read from the activity when the click happens, so any change made to
		// them before then is what gets shared.
		sp.setText(activity.orderSummary);
		sp.setImageData(activity.appIconBitmap);
		Platform wechat = ShareSDK.getPlatform(activity, Wechat.NAME);
		wechat.share(sp);
	}
	
}
