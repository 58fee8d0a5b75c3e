/*
 * Feeds the saved-entries list from the activity's collects list, which it reads on every call
 * rather than copying, so changes to that list appear after notifyDataSetChanged. Each row shows
 * the entry's icon, loaded by the shared bitmap helper from a fixed image address plus the icon
 * path, along with the name and the labelled phone and address.
 */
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

	MyCollectAdapter(MyCollectActivity myCollectActivity, Context context) {
		activity = myCollectActivity;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.collects.size();
	}

	/**
	 * getItem always returns null and getItemId always 0; the item listeners look entries up in
	 * activity.collects by position instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyCollectViewHolder viewHolder = null;
		// A row is inflated and its views looked up only when no recycled view is passed in;
		// recycled rows reuse the holder kept in their tag, so findViewById runs once per row
		// view.
		if (convertView == null) {
			viewHolder = new MyCollectViewHolder(this);
			convertView = inflater.inflate(R.layout.item_list_for_collect, null);
			viewHolder.icon = ((ImageView) convertView.findViewById(R.id.item_list_for_collect_icon));
			viewHolder.name = ((TextView) convertView.findViewById(R.id.item_list_for_collect_name));
			viewHolder.tel = ((TextView) convertView.findViewById(R.id.item_list_for_collect_tel));
			viewHolder.address = ((TextView) convertView.findViewById(R.id.item_list_for_collect_address));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyCollectViewHolder)convertView.getTag();
		}
		BaseApplication.getInstance().getBitmapUtils().display(viewHolder.icon, "http://203.0.113.10/www/data/attachment/image/" + ((MyCollect) activity.collects.get(position)).getIconPath());
		viewHolder.name.setText(((MyCollect) activity.collects.get(position)).getName());
		viewHolder.tel.setText(activity.getResources().getString(R.string.tell_number) + ((MyCollect) activity.collects.get(position)).getTellNumber());
		viewHolder.address.setText(activity.getResources().getString(R.string.address) + ((MyCollect) activity.collects.get(position)).getAddress());
		return convertView;
	}
}
