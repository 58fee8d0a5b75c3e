/*
 * Shares the activity's order summary text with its app icon bitmap to WeChat Moments through
 * ShareSDK on click. WechatShareListener does the same for a WeChat friend.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 微信朋友圈分享按钮点击事件
 */
class WechatMomentsShareListener implements View.OnClickListener {
	
	final CommitGoodsActivity activity;

	WechatMomentsShareListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setShareType(4);
		// orderSummary and appIconBitmap are read at click time, not when the listener is built,
		// so later changes to them are included.
		sp.setText(activity.orderSummary);
		sp.setImageData(activity.appIconBitmap);
		Platform wechatMoments = ShareSDK.getPlatform(activity, WechatMoments.NAME);
		wechatMoments.share(sp);
	}
}
