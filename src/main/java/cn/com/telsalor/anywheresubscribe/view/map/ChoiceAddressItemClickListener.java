/*
 * Item-click handler for the city list. It stores the tapped area's id and name as choice_area_id
 * and choice_city, broadcasts anywheresubscribe_update_address, hides the keyboard and closes the
 * screen.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/*
 * 列表项点击事件监听，选择城市，并保存到Preference中。点击时隐藏输入框中键盘
 */
class ChoiceAddressItemClickListener implements OnItemClickListener {
	
	final ChoiceAddressActivity activity;
	
	ChoiceAddressItemClickListener(ChoiceAddressActivity act){
		this.activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent("anywheresubscribe_update_address");
		// position is used directly as an index into the filtered areaList, not into the shared
		// list of all areas.
		BaseApplication.getInstance().getPrefs().putString("choice_area_id", activity.areaList.get(position).getId());
		BaseApplication.getInstance().getPrefs().putString("choice_city", activity.areaList.get(position).getName());
		activity.sendBroadcast(intent);
		((InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.inputContent.getWindowToken(), 0);
		activity.finishCurrentActivity();
	}
	
}
