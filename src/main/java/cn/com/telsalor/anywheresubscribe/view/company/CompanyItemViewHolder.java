/*
 * Holds a row's child views, found once at inflate, so CompanyResultAdapter can reuse them when a
 * row is recycled.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.widget.ImageView;
import android.widget.TextView;

class CompanyItemViewHolder {
	ImageView icon;
	ImageView payIcon;
	TextView name;
	TextView nowPrice, price;
	TextView title;
	TextView address;
	TextView distance;
	ImageView depotIcon;
	ImageView wifiIcon;
	TextView reservation;
}
