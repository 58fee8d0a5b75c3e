/*
 * Handles a tap on the current-location bar. While the text still shows the locating placeholder,
 * it only shows a toast. Otherwise it looks for the located city among all areas, stores the first
 * match as the chosen area, broadcasts anywheresubscribe_update_address and closes the screen.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/*
 *当前位置栏点击事件监听，按定位城市选定地区
 */
class ChoiceAddressConfirmListener implements OnClickListener {

	final ChoiceAddressActivity activity;
	
	ChoiceAddressConfirmListener(ChoiceAddressActivity act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		if(!activity.localAddressText.getText().toString().equals(activity.getResources().getString(R.string.local_ing))){
			Intent intent = new Intent("anywheresubscribe_update_address");
			String localCity = BaseApplication.getInstance().getPrefs().getString("local_city");
			activity.filterAreas("");// 在全部城市中查找定位城市
			for(int i=0; i<activity.areaList.size(); i++){
				// Matching is by containment, so a local_city that includes an area's name plus
				// extra text still matches. If nothing matches, the earlier choice stays, and the
				// broadcast is still sent.
				if(localCity.contains(activity.areaList.get(i).getName())){
					BaseApplication.getInstance().getPrefs().putString("choice_area_id", activity.areaList.get(i).getId());
					BaseApplication.getInstance().getPrefs().putString("choice_city", activity.areaList.get(i).getName());
					break;
				}
			}
			activity.sendBroadcast(intent);
			activity.finishCurrentActivity();
		}
		else{
			activity.showToast(activity.getResources().getString(R.string.local_ing_and_hold));
		}
	}

}
