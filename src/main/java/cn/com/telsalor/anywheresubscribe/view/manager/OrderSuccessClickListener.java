/*
 * Click listener that closes OrderSuccessActivity through its finishCurrentActivity method
 * whenever the attached view is tapped.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;
import android.view.View.OnClickListener;

/*
 *点击后结束当前页面
 */
class OrderSuccessClickListener implements OnClickListener {

	final OrderSuccessActivity activity;
	
	OrderSuccessClickListener(OrderSuccessActivity act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishCurrentActivity();
	}

}
