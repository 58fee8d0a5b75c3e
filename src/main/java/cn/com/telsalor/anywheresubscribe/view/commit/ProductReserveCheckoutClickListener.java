/*
 * Handles checkout on the product reserve screen according to activity.mode 0, 1 or 2. It clears
 * the application-wide list from getListEight and refills it with every checked goods item across
 * all categories. It then opens OrderOkActivity, passing shop details, mode, reserveCount and
 * limit date as extras, and plays the enter animation. When the rules of the mode are not met, a
 * toast is shown and no screen opens. Clearing first means items from an earlier click are not
 * carried over, and OrderOkActivity's listeners later read and edit this same list by index. A
 * mode outside 0 to 2 does nothing.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;

class ProductReserveCheckoutClickListener implements View.OnClickListener {
	final ProductReserveActivity activity;

	ProductReserveCheckoutClickListener(ProductReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Mode 0 accepts any number of checked items in any category; an empty result shows the
		// less_choice_one toast.
		if (activity.mode == 0) {
			BaseApplication.getInstance().getListEight().clear();
			for (int i = 0; i < activity.categories.size(); i++) {
				for (int j = 0; j < activity.categories.get(i).getItems()
						.size(); j++) {
					if (((GoodsItem) activity.categories.get(i).getItems().get(j)).isChecked()) {
						BaseApplication
								.getInstance()
								.getListEight()
								.add((GoodsItem) activity.categories.get(i).getItems()
										.get(j));
					}
				}
			}
			if (BaseApplication.getInstance().getListEight().size() == 0) {
				activity.showToast(activity.getResources().getString(
						R.string.less_choice_one));
			} else {
				Intent intent = new Intent(activity, OrderOkActivity.class);
				intent.putExtra("shopAddress", activity.shopAddress);
				intent.putExtra("shopPhone", activity.shopPhone);
				intent.putExtra("shopPic", activity.shopPic);
				intent.putExtra("addNumber", activity.addNumber);
				// flag carries the mode. bigGoods carries reserveCount, which this branch does not
				// recompute, so it sends whatever value the activity already holds.
				intent.putExtra("flag", activity.mode);
				intent.putExtra("shopId", activity.shopId);
				intent.putExtra("shopName", activity.shopName);
				intent.putExtra("bigGoods", activity.reserveCount);
				intent.putExtra("limitDt", activity.limitDate);
				activity.startActivity(intent);
				activity.animateEnter();
			}

		} else if (activity.mode == 1) {
			// Mode 1 first requires category 0 to hold items; an empty first category shows
			// close_or_not_goods and stops.
			if (activity.categories.get(0).getItems().size() == 0) {
				activity.showToast(activity.getResources().getString(
						R.string.close_or_not_goods));
			} else {
				// reserveCount is reset and recounted from category 0 only, so 2 checked out of 5
				// gives 2; anyChecked is true exactly when that count is above 0.
				activity.reserveCount = 0;
				boolean anyChecked = false;
				for (int i = 0; i < activity.categories.get(0).getItems()
						.size(); i++) {
					if (((GoodsItem) activity.categories.get(0).getItems().get(i)).isChecked()) {
						activity.reserveCount++;
						anyChecked = true;
					}
				}
				// Checkout goes on only if category 0 has a checked item. Checked items in other
				// categories are then copied as well, but on their own they lead to the
				// less_one_goods toast.
				if (anyChecked) {
					BaseApplication.getInstance().getListEight().clear();
					for (int i = 0; i < activity.categories.size(); i++) {
						for (int j = 0; j < activity.categories.get(i)
								.getItems().size(); j++) {
							if (((GoodsItem) activity.categories.get(i).getItems()
									.get(j)).isChecked()) {
								BaseApplication
										.getInstance()
										.getListEight()
										.add((GoodsItem) activity.categories.get(i)
												.getItems().get(j));
							}
						}
					}
					Intent intent = new Intent(activity, OrderOkActivity.class);
					intent.putExtra("shopAddress", activity.shopAddress);
					intent.putExtra("shopPhone", activity.shopPhone);
					intent.putExtra("shopPic", activity.shopPic);
					intent.putExtra("addNumber", activity.addNumber);
					intent.putExtra("shopId", activity.shopId);
					intent.putExtra("flag", activity.mode);
					intent.putExtra("shopName", activity.shopName);
					intent.putExtra("bigGoods", activity.reserveCount);
					intent.putExtra("limitDt", activity.limitDate);
					activity.startActivity(intent);
					activity.animateEnter();

				} else {
					activity.showToast(activity.getResources().getString(
							R.string.less_one_goods));
				}
			}
		} else if (activity.mode == 2) {
			// Mode 2 works like mode 0 but shows less_one_goods when nothing is checked, and like
			// mode 0 it sends reserveCount unchanged.
			BaseApplication.getInstance().getListEight().clear();
			for (int i = 0; i < activity.categories.size(); i++) {
				for (int j = 0; j < activity.categories.get(i).getItems()
						.size(); j++) {
					if (((GoodsItem) activity.categories.get(i).getItems().get(j)).isChecked()) {
						BaseApplication
								.getInstance()
								.getListEight()
								.add((GoodsItem) activity.categories.get(i).getItems()
										.get(j));
					}
				}
			}
			if (BaseApplication.getInstance().getListEight().size() == 0) {
				activity.showToast(activity.getResources().getString(
						R.string.less_one_goods));
			} else {
				Intent intent = new Intent(activity, OrderOkActivity.class);
				intent.putExtra("shopAddress", activity.shopAddress);
				intent.putExtra("shopPhone", activity.shopPhone);
				intent.putExtra("shopPic", activity.shopPic);
				intent.putExtra("addNumber", activity.addNumber);
				intent.putExtra("flag", activity.mode);
				intent.putExtra("shopId", activity.shopId);
				intent.putExtra("shopName", activity.shopName);
				intent.putExtra("bigGoods", activity.reserveCount);
				intent.putExtra("limitDt", activity.limitDate);
				activity.startActivity(intent);
				activity.animateEnter();
			}
		}
	}
}
