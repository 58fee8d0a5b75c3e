/*
 * Caches the views of one goods row. They are looked up once when ProductGoodsAdapter inflates the
 * row, and the holder is then stored as the row's tag for reuse.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	
	ImageView icon;

	ImageView payIcon;

	TextView name;

	TextView price;

	TextView priceUnit;

	TextView originalPrice;
	
	ImageView choiceIcon;
	
	final ProductGoodsAdapter adapter;
	
	GoodsViewHolder(ProductGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
