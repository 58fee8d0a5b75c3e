/*
 * Answers requests that WeChat sends through the ShareSDK handler activity. A get-message request
 * starts this app through its own launch intent, and a show-message request toasts an app-extend
 * object's extInfo.
 */
package cn.com.telsalor.anywheresubscribe.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		Intent iLaunchMyself = getPackageManager()
				.getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);
	}

	// 显示微信消息
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// The instanceof test also rejects null, so other media types show nothing.
		if (msg != null && msg.mediaObject != null
				&& msg.mediaObject instanceof WXAppExtendObject) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

}
