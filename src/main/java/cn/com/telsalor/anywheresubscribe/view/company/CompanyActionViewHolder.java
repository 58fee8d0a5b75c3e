/*
 * Caches the eight views of an action row so CompanyActionAdapter can bind recycled rows without
 * further findViewById calls.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.widget.ImageView;
import android.widget.TextView;

class CompanyActionViewHolder {

    ImageView iconView;

    TextView nameView;

    TextView addressView;

    TextView distanceView;

    TextView actionPriceView;

    TextView backPriceView;

    TextView startTimeView;

    TextView explainView;

    final CompanyActionAdapter adapter;

    CompanyActionViewHolder(CompanyActionAdapter adapter) {
        this.adapter = adapter;
    }

}
