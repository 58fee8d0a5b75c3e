/*
 * Back-button handler for the map screen that closes it through finishCurrentActivity.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.view.View;
import android.view.View.OnClickListener;

/*
 * 百度地图返回结束当前页面
 */
class MapBackClickListener implements OnClickListener {

	final MapActivity activity;
	
	MapBackClickListener(MapActivity act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishCurrentActivity();
	}

}
