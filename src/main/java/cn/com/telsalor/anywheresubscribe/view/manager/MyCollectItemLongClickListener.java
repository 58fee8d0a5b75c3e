package cn.com.telsalor.anywheresubscribe.view.manager;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MyCollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyCollectActivity activity;

	MyCollectItemLongClickListener(MyCollectActivity paramMyCollectActivity) {
		activity = paramMyCollectActivity;
	}

	public boolean onItemLongClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String[] items = { "取消收藏" };
		builder.setItems(items, new CancelCollectDialogListener(this, paramInt)).create().show();
		return true;
	}
}
