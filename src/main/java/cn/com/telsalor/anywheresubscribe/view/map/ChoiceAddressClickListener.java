/*
 * Back-button handler for the city picker. It hides the soft keyboard tied to the search box's
 * window, then closes the screen without storing a city.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

/*
 *返回按钮事件监听，隐藏键盘，结束该页面
 */
class ChoiceAddressClickListener implements OnClickListener {

	final ChoiceAddressActivity activity;
	
	ChoiceAddressClickListener(ChoiceAddressActivity act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		((InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.inputContent.getWindowToken(), 0);
		activity.finishCurrentActivity();
	}

}
