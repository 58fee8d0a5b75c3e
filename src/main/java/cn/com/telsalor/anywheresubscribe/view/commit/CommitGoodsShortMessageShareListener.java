/*
 * Shares the order summary of the commit-goods screen by SMS through ShareSDK's ShortMessage
 * platform.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

/**
 * 短信分享按钮点击事件
 */
class CommitGoodsShortMessageShareListener implements View.OnClickListener {

	final CommitGoodsActivity activity;
	
	CommitGoodsShortMessageShareListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		// Sends orderSummary as SMS text through ShareSDK. Unlike the WeChat listeners, no context
		// or image is passed.
		ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
		// orderSummary is read at click time, so the latest value set on the activity is sent.
		sp.setText(activity.orderSummary);
		Platform sms = ShareSDK.getPlatform(ShortMessage.NAME);
		sms.share(sp);
	}
	
}
