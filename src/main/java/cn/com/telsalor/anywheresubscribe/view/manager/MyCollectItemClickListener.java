package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.telsalor.anywheresubscribe.modu.MyCollect;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyInfoActivity;

class MyCollectItemClickListener implements AdapterView.OnItemClickListener {
	final MyCollectActivity activity;

	MyCollectItemClickListener(MyCollectActivity paramMyCollectActivity) {
		activity = paramMyCollectActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Intent intent = new Intent(activity, CompanyInfoActivity.class);
		intent.putExtra("shopId", ((MyCollect) activity.collects.get(paramInt)).getShopId()
				+ "");
		activity.startActivity(intent);
		activity.animateEnter();
	}
}
