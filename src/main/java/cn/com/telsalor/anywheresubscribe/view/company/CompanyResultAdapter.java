/*
 * Builds the rows of the search result list from SearchCompanyActivity's companies list, which the
 * activity and its callback fill before calling notifyDataSetChanged. getView reuses recycled rows
 * through a CompanyItemViewHolder stored as the row tag. It then fills each field from the company
 * at that position: picture or video placeholder, name, prices, title, address, service icons,
 * distance and reservation label. Each field is set on both sides of its test, so a recycled row
 * does not keep values from its earlier company.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class CompanyResultAdapter extends BaseAdapter {
	final SearchCompanyActivity activity;
	private LayoutInflater inflater;

	CompanyResultAdapter(SearchCompanyActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows the shared list, so the activity has to call notifyDataSetChanged
		// after changing that list.
		return activity.companies.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyItemViewHolder holder;
		// A null convertView means there is no row to recycle: inflate one, look up each child
		// once and store the holder as the tag.
		if (convertView == null) {
			holder = new CompanyItemViewHolder();
			convertView = inflater.inflate(R.layout.item_list_for_company, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_list_for_company_icon);
			holder.payIcon = (ImageView) convertView
					.findViewById(R.id.item_list_for_company_icon_pay);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_list_for_company_name);
			// Fake bold is set on the paint at inflate time only and stays on when the row is
			// reused.
			holder.name.getPaint().setFakeBoldText(true);
			holder.nowPrice = (TextView) convertView
					.findViewById(R.id.item_list_for_company_now_price);
			holder.nowPrice.getPaint().setFakeBoldText(true);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_list_for_company_price);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_list_for_company_title);
			holder.address = (TextView) convertView
					.findViewById(R.id.item_list_for_company_address);
			holder.distance = (TextView) convertView
					.findViewById(R.id.item_list_for_company_distance);
			holder.depotIcon = (ImageView) convertView
					.findViewById(R.id.item_list_for_company_depot);
			holder.wifiIcon = (ImageView) convertView
					.findViewById(R.id.item_list_for_company_wifi);
			holder.reservation = (TextView) convertView
					.findViewById(R.id.item_list_for_company_reservation);
			convertView.setTag(holder);
		} else {
			holder = (CompanyItemViewHolder) convertView.getTag();
		}
		// Uses the same rule as ShowPicActivity: the text after the last dot decides video or
		// image, and a name without a dot is an image. An empty name shows the default icon.
		if (!activity.companies.get(position).getPicture().equals("")) {
			String[] arrayPicture = activity.companies.get(position)
					.getPicture().split("[.]");
			// For example, "clip.3gp" splits to [clip, 3gp] and gets the video placeholder and
			// play icon, while "room.jpg" is loaded from the server image folder.
			if (arrayPicture[arrayPicture.length - 1].equals("mp4") || arrayPicture[arrayPicture.length - 1].equals("3gp")) {
				BaseApplication.getInstance().getBitmapUtils()
						.display(holder.icon, "assets/image/mv_pic.png");
				holder.payIcon.setVisibility(View.VISIBLE);
			} else {
				holder.payIcon.setVisibility(View.GONE);
				BaseApplication.getInstance()
						.getBitmapUtils()
						.display(
								holder.icon,
								"http://203.0.113.10/www/data/attachment/image/"
										+ activity.companies.get(position)
												.getPicture());
			}
		} else {
			holder.icon.setImageResource(R.drawable.default_loading);
			holder.payIcon.setVisibility(View.GONE);
		}
		holder.name.setText(activity.companies.get(position).getName());
		holder.nowPrice.setText(activity.companies.get(position).getNowPrice());
		holder.price.setText(activity.companies.get(position).getPrice());
		holder.title.setText(activity.companies.get(position).getTitle());
		holder.address.setText(activity.companies.get(position).getAddress());
		// Both service icons are hidden first, then shown per code. services is tested with
		// contains, so both "1,2" and "12" show both icons.
		holder.depotIcon.setVisibility(View.GONE);
		holder.wifiIcon.setVisibility(View.GONE);
		if (activity.companies.get(position).getServices().contains("1")) {
			holder.depotIcon.setVisibility(View.VISIBLE);
		}
		if (activity.companies.get(position).getServices().contains("2")) {
			holder.wifiIcon.setVisibility(View.VISIBLE);
		}
		// Above 1000 the distance is shown in km as a float: 2500 gives "2.5km", while 1000 gives
		// "1000m" and 850 gives "850m".
		if (activity.companies.get(position).getDistance() > 1000) {
			holder.distance.setText(activity.companies.get(position)
					.getDistance() / 1000f
					+ "km");
		} else {
			holder.distance.setText(activity.companies.get(position)
					.getDistance()
					+ "m");
		}
		// Only full == 1 changes the reservation label's color and text; other rows show the label
		// as inflated, also when recycled.
		if (activity.companies.get(position).getReservation() == 1) {
			holder.reservation.setBackgroundColor(activity.getResources()
					.getColor(R.color.blue_list));
			holder.reservation.setText(activity.getResources().getString(
					R.string.nearby_meiyou));
		} else {
			// Clearing the background and the text keeps a recycled row from showing the label of
			// an earlier full row.
			holder.reservation.setBackgroundResource(0);
			holder.reservation.setText("");
		}
		return convertView;
	}
}
