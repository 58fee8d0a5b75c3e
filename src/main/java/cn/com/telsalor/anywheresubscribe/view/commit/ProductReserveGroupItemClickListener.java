/*
 * Switches the product reserve screen to the tapped group and loads or redraws its goods.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;
import android.widget.AdapterView;

class ProductReserveGroupItemClickListener implements AdapterView.OnItemClickListener {
	final ProductReserveActivity activity;

	ProductReserveGroupItemClickListener(ProductReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (activity.categoryIndex != position) {
			activity.categoryIndex = position;
			// Goods are fetched only when the group has no items yet; otherwise the goods adapter
			// is redrawn. Mode 0 never fetches here, and mode 1 never fetches for group 0.
			if (activity.mode != 0) {
				if (activity.mode == 1) {
					if (position != 0) {
						if (activity.categories.get(position).getItems().size() == 0) {
							activity.requestGoodsByType();
						} else {
							activity.goodsAdapter.notifyDataSetChanged();
						}
					}
				} else if (activity.mode == 2) {
					if (activity.categories.get(position).getItems().size() == 0) {
						activity.requestGoodsByType();
					} else {
						activity.goodsAdapter.notifyDataSetChanged();
					}
				}
			}
			activity.typeAdapter.notifyDataSetChanged();
			if (activity.categoryIndex == 0) {
				activity.goodsAdapter.notifyDataSetChanged();
			}
		}
		// The name and checked count are refreshed even when the tapped group is already the
		// current one.
		activity.choiceName.setText(activity.categories
				.get(activity.categoryIndex).getName());
		activity.choiceCount.setText(activity.checkedCountText());
	}
}
