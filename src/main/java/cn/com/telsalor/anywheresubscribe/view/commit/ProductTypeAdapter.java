/*
 * Lists the categories of ProductReserveActivity, reading activity.categories live on each call.
 * Each row shows the category name, and a flag visible only on the category at categoryIndex. It
 * also shows a badge with how many of that category's items are checked, hidden when none are.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;

/**
 * 品目区类目Adapter
 */
class ProductTypeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;

	final ProductReserveActivity activity;

	public ProductTypeAdapter(ProductReserveActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.categories.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ProductTypeViewHolder holder;
		// Rows are recycled as in the goods adapter: a holder is inflated and tagged once, then
		// reused from the tag.
		if (convertView == null) {

			holder = new ProductTypeViewHolder(this);
			convertView = inflater.inflate(R.layout.item_list_for_product_type,
					null);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_list_for_product_type_name);
			holder.flag = (TextView) convertView
					.findViewById(R.id.item_list_for_product_type_flag);
			holder.count = (TextView) convertView
					.findViewById(R.id.item_list_for_product_type_count);
			convertView.setTag(holder);
		} else {
			holder = (ProductTypeViewHolder) convertView.getTag();
		}
		holder.name.setText(activity.categories.get(position).getName());
		// The highlight follows categoryIndex, so the list must be rebound after the selection
		// changes for the flag to move.
		if (activity.categoryIndex == position) {
			holder.flag.setVisibility(View.VISIBLE);
		} else {
			holder.flag.setVisibility(View.INVISIBLE);
		}
		// The badge count is recomputed on every bind by scanning all of the category's items. For
		// example, three items with the second and third checked give 2.
		int choiceCount = 0;
		for (int i = 0; i < activity.categories.get(position).getItems().size(); i++) {
			if (((GoodsItem) activity.categories.get(position).getItems().get(i)).isChecked()) {
				choiceCount++;
			}
		}
		// Zero uses GONE, which removes the badge from the layout instead of showing "0".
		if (choiceCount == 0) {
			holder.count.setVisibility(View.GONE);
		} else {
			holder.count.setVisibility(View.VISIBLE);
			holder.count.setText("" + choiceCount);
		}
		return convertView;
	}
}
