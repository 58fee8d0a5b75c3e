/*
 * Opens CompanyInfoActivity for a tapped company row, passes its shop id under the "shopId" extra,
 * then plays the enter animation. The position indexes the activity's companies list directly.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CompanyListItemClickListener implements AdapterView.OnItemClickListener {
	final CompanyListActivity activity;

	CompanyListItemClickListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(activity, CompanyInfoActivity.class);
		intent.putExtra("shopId", activity.companies.get(position).getShopId());
		activity.startActivity(intent);
		activity.animateEnter();
	}
}
