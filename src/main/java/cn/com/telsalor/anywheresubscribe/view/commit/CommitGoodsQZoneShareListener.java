/*
 * Shares the order to QZone through ShareSDK when its view is clicked. It builds a QZone parameter
 * set with the app name as title and site, fixed links, the activity's orderSummary as text and
 * appIconBitmap as image, then passes it to the QZone platform.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

class CommitGoodsQZoneShareListener implements View.OnClickListener {
	final CommitGoodsActivity activity;

	CommitGoodsQZoneShareListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setShareType(4);
		sp.setTitle(activity.getString(R.string.app_name));// 标题
		sp.setTitleUrl("http://www.order-app.example"); // 标题的超链接
		sp.setUrl("http://www.order-app.example");
		sp.setSite(activity.getString(R.string.app_name));
		sp.setSiteUrl("http://www.order-app.example");
		sp.setText(activity.orderSummary); // 文本
		sp.setImageData(activity.appIconBitmap);
		Platform qzone = ShareSDK.getPlatform(activity, QZone.NAME);
		qzone.share(sp);
	}
}
