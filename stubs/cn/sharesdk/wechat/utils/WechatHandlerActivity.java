// Stand-in for ShareSDK's WeChat support (cn.sharesdk.wechat.utils): the activity WeChat calls back; no
// message ever comes here.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
	public void onGetMessageFromWXReq(WXMediaMessage msg) {}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {}
}
