/*
 * List adapter that reads ChoiceAddressActivity's areaList directly on every call, so changing
 * that list and notifying the adapter is enough to update the rows. Each row is the platform
 * simple_list_item_1 layout showing an area's getName().
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/*
 *城市列表适配器，每行显示一个城市名
 */
class AreaAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final ChoiceAddressActivity activity;

	AreaAdapter(ChoiceAddressActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.areaList.size();
	}

	@Override
	public Object getItem(int i) {
		return activity.areaList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an area's id changes whenever the list contents
		// shift.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		AreaViewHolder viewHolder;
		// Rows are recycled: a row is inflated only when none is handed in for reuse, and its
		// TextView is kept in the tag so findViewById runs once per row.
		if (convertView == null) {
			viewHolder = new AreaViewHolder(this);
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
			viewHolder.textView = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AreaViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(activity.areaList.get(i).getName());
		return convertView;
	}
}
