package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.MyCollect;

class MyCollectAdapter extends BaseAdapter {
	final MyCollectActivity activity;
	private LayoutInflater inflater;

	MyCollectAdapter(MyCollectActivity paramMyCollectActivity, Context paramContext) {
		activity = paramMyCollectActivity;
		inflater = LayoutInflater.from(paramContext);
	}

	public int getCount() {
		return activity.collects.size();
	}

	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return 0L;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		MyCollectViewHolder viewHolder = null;
		if (paramView == null) {
			viewHolder = new MyCollectViewHolder(this);
			paramView = inflater.inflate(R.layout.item_list_for_collect, null);
			viewHolder.icon = ((ImageView) paramView.findViewById(R.id.item_list_for_collect_icon));
			viewHolder.name = ((TextView) paramView.findViewById(R.id.item_list_for_collect_name));
			viewHolder.tel = ((TextView) paramView.findViewById(R.id.item_list_for_collect_tel));
			viewHolder.address = ((TextView) paramView.findViewById(R.id.item_list_for_collect_address));
			paramView.setTag(viewHolder);
		} else {
			viewHolder = (MyCollectViewHolder)paramView.getTag();
		}
		BaseApplication.getInstance().getBitmapUtils().display(viewHolder.icon, "http://203.0.113.10/www/data/attachment/image/" + ((MyCollect) activity.collects.get(paramInt)).getIconPath());
		viewHolder.name.setText(((MyCollect) activity.collects.get(paramInt)).getName());
		viewHolder.tel.setText(activity.getResources().getString(R.string.tell_number) + ((MyCollect) activity.collects.get(paramInt)).getTellNumber());
		viewHolder.address.setText(activity.getResources().getString(R.string.address) + ((MyCollect) activity.collects.get(paramInt)).getAddress());
		return paramView;
	}
}
