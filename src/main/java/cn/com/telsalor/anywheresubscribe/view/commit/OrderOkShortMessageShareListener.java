/*
 * Shares the order-confirmation screen's shareText by SMS through ShareSDK's ShortMessage
 * platform.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

class OrderOkShortMessageShareListener implements View.OnClickListener {

	final OrderOkActivity activity;
	
	OrderOkShortMessageShareListener(OrderOkActivity orderOkActivity) {
	   activity = orderOkActivity;
	}
	
	@Override
	public void onClick(View v) {
		ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
	    // shareText is read when the button is clicked, not when the listener is made.
	    sp.setText(activity.shareText);
	    Platform sms = ShareSDK.getPlatform(ShortMessage.NAME);
        sms.share(sp);
	}

}
