/*
 * Checks or unchecks a tapped goods row on the product reserve screen and keeps the shared tally
 * in step: selectedCount, the count label with the fen suffix, the total price, the choiceCount
 * label and the adapters. Category 0 behaves as a single choice, while rows in other categories
 * toggle one by one.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;

class ProductReserveGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final ProductReserveActivity activity;

	ProductReserveGoodsItemClickListener(ProductReserveActivity activity) {
		this.activity = activity;
	}

	// 每一项单击监听
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// 选中
		if (activity.categoryIndex == 0) {
			// Category 0 is single-choice: every checked item is unchecked with selectedCount
			// decremented, then the tapped one is checked, so tapping an already checked item nets
			// zero.
			for (int j = 0; j < activity.categories.get(activity.categoryIndex)
					.getItems().size(); j++) {
				if (((GoodsItem) activity.categories.get(activity.categoryIndex).getItems()
						.get(j)).isChecked()) {
					activity.selectedCount--;
					((GoodsItem) activity.categories.get(activity.categoryIndex).getItems()
							.get(j)).setChecked(false);
				}
			}
			activity.selectedCount++;// 选中状态
			((GoodsItem) activity.categories.get(activity.categoryIndex).getItems()
					.get(position)).setChecked(true);
			// Category 0 redraws through both adapters, because rows it just unchecked need new
			// icons; other categories repaint only the tapped row's icon directly.
			activity.txtChoiceCount.setText(activity.selectedCount
					+ activity.getResources().getString(R.string.fen));
			// allMoney is set from totalMoney right after updateTotalPrice runs, so any change
			// that call makes to totalMoney is what gets shown.
			activity.updateTotalPrice();
			activity.allMoney.setText("￥:" + activity.totalMoney);
			activity.typeAdapter.notifyDataSetChanged();
			activity.choiceCount.setText(activity.checkedCountText());
			activity.goodsAdapter.notifyDataSetChanged();
		} else {
			// 有就取消选中
			if (((GoodsItem) activity.categories.get(activity.categoryIndex).getItems()
					.get(position)).isChecked()) {
				activity.selectedCount--;// 选中状态
				((GoodsItem) activity.categories.get(activity.categoryIndex).getItems()
						.get(position)).setChecked(false);
				// Example: tapping a checked row in category 1 lowers selectedCount by 1 and swaps
				// its icon to round_choice_normal, without notifying goodsAdapter.
				ImageView img = (ImageView) view
						.findViewById(R.id.item_list_for_groduct_goods_choice);
				img.setImageResource(R.drawable.round_choice_normal);
			} else {
				activity.selectedCount++;// 选中状态
				ImageView img = (ImageView) view
						.findViewById(R.id.item_list_for_groduct_goods_choice);
				img.setImageResource(R.drawable.round_choice_down);
				((GoodsItem) activity.categories.get(activity.categoryIndex).getItems()
						.get(position)).setChecked(true);
			}
			// selectedCount is a running count across all categories, shown with the fen suffix,
			// e.g. 3 followed by fen.
			activity.txtChoiceCount.setText(activity.selectedCount
					+ activity.getResources().getString(R.string.fen));
			// The same refresh order as category 0, but goodsAdapter is not notified, since the
			// tapped row's icon was already changed in place.
			activity.updateTotalPrice();
			activity.allMoney.setText("￥:" + activity.totalMoney);
			activity.typeAdapter.notifyDataSetChanged();
			activity.choiceCount.setText(activity.checkedCountText());
		}
	}
}
