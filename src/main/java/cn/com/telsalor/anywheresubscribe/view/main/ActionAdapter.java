/*
 * Renders each action in the host fragment's shared items list as one list row. getCount reads the
 * host list's size, and getView reuses rows through a ViewHolder kept as the view's tag, then
 * fills the image, text and price fields from the ShopAction at that position. The adapter keeps
 * no copy of the data, so anything that changes host.items must call notifyDataSetChanged
 * afterwards.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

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
import cn.com.telsalor.anywheresubscribe.modu.ShopAction;

import java.text.DecimalFormat;

class ActionAdapter extends BaseAdapter {

	/**
	 * Fragment whose items list and formatTime supply every row's content.
	 */
	final ActionListFragment host;
	private LayoutInflater inflater;

	ActionAdapter(ActionListFragment fragment, Context context) {
		host = fragment;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The count follows host.items as it is now, so it changes as soon as the list is cleared or
	 * appended to.
	 */
	public int getCount() {
		return host.items.size();
	}

	/**
	 * Rows are looked up by position in host.items, both here in getView and in
	 * ActionClickListener, rather than through getItem or getItemId.
	 */
	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder viewholder;
		// A row is inflated and its child views looked up only when no view is passed in for
		// reuse; a reused row takes its cached holder from the tag.
		if (view == null) {
			viewholder = new ViewHolder(this);
			view = inflater.inflate(
				R.layout.item_list_for_action, null);
			viewholder.icon = (ImageView) view.findViewById(
				R.id.item_list_for_action_icon);
			viewholder.name = (TextView) view.findViewById(
				R.id.item_list_for_action_name);
			viewholder.address = (TextView) view.findViewById(
				R.id.item_list_for_action_address);
			viewholder.distance = (TextView) view.findViewById(
				R.id.item_list_for_action_distance);
			viewholder.explain = (TextView) view.findViewById(
				R.id.item_list_for_action_explain);
			viewholder.actionPrice = (TextView) view.findViewById(
				R.id.item_list_for_action_money_action_price);
			viewholder.backPrice = (TextView) view.findViewById(
				R.id.item_list_for_action_money_back_price);
			viewholder.startTime = (TextView) view.findViewById(
				R.id.item_list_for_action_money_start_time);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		// The image address is a fixed attachment path with the item's images value appended, and
		// loading goes through the application's shared bitmap utility.
		BaseApplication.getInstance().getBitmapUtils().display(viewholder.icon,
				"http://203.0.113.22/www/data/attachment/image/" +((ShopAction) host.items.get(i)).getImages());
		viewholder.name.setText(((ShopAction) host.items.get(i)).getShopName());
		viewholder.name.getPaint().setFakeBoldText(true);
		viewholder.address.setText("(" + ((ShopAction) host.items.get(i)).getAddress() + ")");
		// Distance is a string of metres. Values above 1000 are shown in kilometres with one
		// decimal, so "1534" becomes 1.534 and then "1.5km", while "1000" stays "1000m".
		if (Integer.parseInt(((ShopAction)
				host.items.get(i)).getDistance()) > 1000) {
			viewholder.distance.setText((new DecimalFormat("###.0")).format(Double
				.parseDouble(((ShopAction) host.items.get(i)).getDistance()) / 1000D) + "km");
		} else {
            viewholder.distance.setText(((ShopAction)
                    host.items.get(i)).getDistance() + "m");
        }
		viewholder.explain.setText(((ShopAction) host.items.get(i)).getActDesc());
		viewholder.actionPrice.setText("\uffe5" + ((ShopAction) host.items.get(i)).getActPrice());
		viewholder.backPrice.setText(((ShopAction) host.items.get(i)).getPrice());
		// Strike-through marks this as the original price.
		viewholder.backPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The server timestamp is shown as MM/dd HH:mm, or as an empty string when it does not
		// parse.
		viewholder.startTime.setText(host.formatTime(((ShopAction) host.items.get(i)).getStartTime()));
		return view;
	}
}
