/*
 * Updates the city picker's current-location bar when anywheresubscribe_local_success arrives: it
 * hides the progress bar and shows the stored local_address.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/*
 *定位成功广播接收
 */
class LocalSuccessReceiver extends BroadcastReceiver {
	
	final ChoiceAddressActivity activity;
	
	LocalSuccessReceiver(ChoiceAddressActivity act){
		this.activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("anywheresubscribe_local_success")){
			// The literal text "null" counts as no address yet, so the progress bar stays visible
			// and the bar text is left unchanged.
			if(!BaseApplication.getInstance().getPrefs().getString("local_address").equals("null")){
				activity.progressBar.setVisibility(View.GONE);
				activity.localAddressText.setText(BaseApplication.getInstance().getPrefs().getString("local_address"));
			}
		}
	}

}
