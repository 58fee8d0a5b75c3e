/*
 * Tapping a saved entry opens the company detail screen for it: the entry's shop id goes into the
 * shopId extra as a string, and then the activity plays its enter animation.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.modu.MyCollect;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyInfoActivity;

class MyCollectItemClickListener implements AdapterView.OnItemClickListener {
	final MyCollectActivity activity;

	MyCollectItemClickListener(MyCollectActivity myCollectActivity) {
		activity = myCollectActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, CompanyInfoActivity.class);
		// Appending an empty string turns the id into text, so the extra is read back as a String;
		// for example, 12 becomes "12".
		intent.putExtra("shopId", ((MyCollect) activity.collects.get(position)).getShopId()
				+ "");
		activity.startActivity(intent);
		activity.animateEnter();
	}
}
