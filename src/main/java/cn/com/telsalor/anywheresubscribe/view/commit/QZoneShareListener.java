/*
 * Click handler that shares the activity's shareText to QZone through ShareSDK. The app name is
 * used as title and site name, and one fixed link serves as title, page and site link.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

class QZoneShareListener implements View.OnClickListener {

	final OrderOkActivity activity;
	
	QZoneShareListener(OrderOkActivity orderOkActivity) {
	   activity = orderOkActivity;
	}
	
	@Override
	public void onClick(View v) {
		QZone.ShareParams sp = new QZone.ShareParams(); 
	    sp.setShareType(4); 
	    sp.setTitle(activity.getString(R.string.app_name)); 
	    sp.setTitleUrl("http://www.share-site.example");
	    sp.setUrl("http://www.share-site.example");
	    sp.setSite(activity.getString(R.string.app_name)); 
	    sp.setSiteUrl("http://www.share-site.example"); 
	    sp.setText(activity.shareText);
	    // The platform is looked up on every click, and share is called with no result callback
	    // set here.
	    Platform qzone = ShareSDK.getPlatform (activity, QZone.NAME); 
	    qzone.share(sp);
	}

}
