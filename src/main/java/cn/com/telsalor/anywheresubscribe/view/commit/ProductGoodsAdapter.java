/*
 * Feeds a list with the goods of the category selected in ProductReserveActivity. Every lookup
 * goes through activity.categories at activity.categoryIndex, so the adapter keeps no copy of the
 * data and reads the live state on each call. getView reuses rows through GoodsViewHolder. It then
 * binds the thumbnail, name, current and original prices, the checked mark and an image click that
 * opens the picture viewer.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;

/**
 * 品目区Adapter
 */
class ProductGoodsAdapter extends BaseAdapter {
	
	/**
	 * Built from the context passed in, and used only to inflate a new row when no convertView can
	 * be reused.
	 */
	private LayoutInflater inflater;

	final ProductReserveActivity activity;
	
	public ProductGoodsAdapter(ProductReserveActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// With no categories the list is empty. Otherwise the count is the size of the item list
		// at categoryIndex, so categoryIndex must be a valid index whenever categories is
		// non-empty.
		return activity.categories.size() != 0 ? activity.categories.get(activity.categoryIndex).getItems().size() : 0;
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
		
		GoodsViewHolder holder;
		// A null convertView means a new row: it is inflated, its views are cached in a holder,
		// and the holder is set as the tag. A recycled row takes its holder back from the tag and
		// is only rebound.
		if (convertView == null) {

			holder = new GoodsViewHolder(this);
			// With a null parent, the layout params on the row's XML root are not applied against
			// the list.
			convertView = inflater.inflate(R.layout.item_list_for_product_goods, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_list_for_groduct_goods_back_icon);
			holder.payIcon = (ImageView) convertView.findViewById(R.id.item_list_for_groduct_goods_back_icon_pay);
			holder.name = (TextView) convertView.findViewById(R.id.item_list_for_groduct_back_name);
			holder.price = (TextView) convertView.findViewById(R.id.item_list_for_groduct_goods_price);
			holder.priceUnit = (TextView) convertView.findViewById(R.id.item_list_for_groduct_goods_price_util);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.item_list_for_groduct_goods_back_price);
			holder.choiceIcon = (ImageView) convertView.findViewById(R.id.item_list_for_groduct_goods_choice);

			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// Only the first detail's URL drives the thumbnail. No picture or an empty URL skips the icon
		// and play overlay update entirely.
		if (((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getImages().size() != 0
				&& !((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getImages().get(0).getDate().equals("")) {
			// The part after the last dot picks the kind: "clip.mp4" gives "mp4", which shows the
			// play overlay.
			String[] nameParts = ((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getImages().get(0).getDate().split("[.]");
			// Only lowercase "mp4" and "3gp" count as video, so "clip.MP4" takes the image branch.
			// A name with no dot splits into one part, the whole name, which is compared as it is.
			if (nameParts[nameParts.length - 1].equals("mp4")||nameParts[nameParts.length - 1].equals("3gp")) {
				holder.payIcon.setVisibility(View.VISIBLE);
				// A video passes its stored value unchanged to displayBitmap. An image instead
				// goes to BitmapUtils with the server image directory joined in front.
				BaseApplication.getInstance().displayBitmap(holder.icon, ((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getImages().get(0).getDate());
			}else {
				holder.payIcon.setVisibility(View.GONE);
				BaseApplication.getInstance().getBitmapUtils().display(holder.icon, "http://203.0.113.10/www/data/attachment/image/"+ ((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getImages().get(0).getDate());
			}
			
		}
		holder.name.setText(((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getName());
		// Price and unit show only when nowPrice is not "", "null", "0" or "0.0". A value such as
		// "0.00" still counts as a price. INVISIBLE keeps their space in the row.
		if (!((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getNowPrice().equals("") && !((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getNowPrice().equals("null")
				&& !((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getNowPrice().equals("0") && !((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getNowPrice().equals("0.0")) {
			holder.price.setVisibility(View.VISIBLE);
			holder.priceUnit.setVisibility(View.VISIBLE);
		} else {
			holder.price.setVisibility(View.INVISIBLE);
			holder.priceUnit.setVisibility(View.INVISIBLE);
		}
		// The text is set even while hidden. For example, nowPrice "12.5" and unit "kg" give
		// "12.5", then the yuan string and "/", followed by "kg".
		holder.price.setText("" + ((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getNowPrice() + activity.getResources().getString(R.string.yuan) + "/");
		holder.priceUnit.setText(((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getUnit());
		// Applies the same four-value rule as nowPrice to the original price, which shows with a
		// "￥" prefix.
		if (!((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getPrice().equals("") && !((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getPrice().equals("null")
				&& !((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getPrice().equals("0") && !((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getPrice().equals("0.0")) {
			holder.originalPrice.setVisibility(View.VISIBLE);
		} else {
			holder.originalPrice.setVisibility(View.INVISIBLE);
		}
		holder.originalPrice.setText("￥" + ((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).getPrice());
		// Strike-through is added to the paint's flags. It is applied on every bind because the
		// holder is reused.
		holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Both branches set an image, so a reused row never keeps the previous item's filled or
		// empty mark.
		if (((GoodsItem) activity.categories.get(activity.categoryIndex).getItems().get(position)).isChecked()) {
			holder.choiceIcon.setImageResource(R.drawable.round_choice_down);
		} else {
			holder.choiceIcon.setImageResource(R.drawable.round_choice_normal);
		}
		
		// A new listener is made on each bind and captures this row's position, replacing the one
		// a recycled row carried.
		holder.icon.setOnClickListener(new GoodsImageClickListener(this, position));
		return convertView;
	}
}
