/*
 * Click handler that shares only the activity's shareText to Tencent Weibo through ShareSDK, with
 * no title or link. The platform object is looked up again on each click.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.weibo.TencentWeibo;

class TencentWeiboShareListener implements View.OnClickListener {

	final OrderOkActivity activity;
	
	TencentWeiboShareListener(OrderOkActivity orderOkActivity) {
	   activity = orderOkActivity;
	}
	
	@Override
	public void onClick(View v) {
		TencentWeibo.ShareParams params = new TencentWeibo.ShareParams();
		params.setText(activity.shareText);
		Platform weibo = ShareSDK.getPlatform(activity, TencentWeibo.NAME);
	    // 执行分享
		weibo.share(params);
		
	}

}
