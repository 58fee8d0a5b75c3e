/*
 * Caches one company row's views, so getView looks them up only when the row is first inflated.
 * CompanyListAdapter fills the fields.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CompanyViewHolder {

    final CompanyListAdapter adapter;

    CompanyViewHolder(CompanyListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    ImageView payIcon;
    TextView name;
    TextView nowPrice;
    TextView moneyFlag;
    TextView price;
    TextView title;
    TextView address;
    TextView distance;
    ImageView depot;
    ImageView wifi;
    TextView reservation;
}
