/*
 * Lists a shop's actions from the application-wide listFive, read on every call. The list must
 * therefore be filled before rows are requested, and notifyDataSetChanged is needed after it
 * changes. Each row shows the action image loaded through the shared bitmap utility, the shop name
 * from the activity and the explanation. It also shows the price twice, the second copy struck
 * through, and the start time formatted by the activity. The address and distance views are hidden
 * in every row.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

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

class CompanyActionAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    final CompanyActionActivity activity;

    CompanyActionAdapter(CompanyActionActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return BaseApplication.getInstance().getListFive().size();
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

        CompanyActionViewHolder holder = null;

        if (convertView == null) {
            holder = new CompanyActionViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_for_action, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_list_for_action_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_list_for_action_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.item_list_for_action_address);
            holder.distanceView = (TextView) convertView.findViewById(R.id.item_list_for_action_distance);
            holder.explainView = (TextView) convertView.findViewById(R.id.item_list_for_action_explain);
            holder.actionPriceView = (TextView) convertView.findViewById(R.id.item_list_for_action_money_action_price);
            holder.backPriceView = (TextView) convertView.findViewById(R.id.item_list_for_action_money_back_price);
            holder.startTimeView = (TextView) convertView.findViewById(R.id.item_list_for_action_money_start_time);
            convertView.setTag(holder);
        } else {
            holder = (CompanyActionViewHolder) convertView.getTag();
        }

        // The entry's image name is appended to a fixed attachment base path; for example, x.jpg
        // is loaded from that base path followed by x.jpg.
        BaseApplication.getInstance().getBitmapUtils().display(holder.iconView, "http://203.0.113.22/www/data/attachment/image/"+BaseApplication.getInstance().getListFive().get(position).getImageUrl());
        holder.nameView.setText(activity.shopName);
        // INVISIBLE rather than GONE keeps the space these views take up in the row layout.
        holder.addressView.setVisibility(View.INVISIBLE);
        holder.distanceView.setVisibility(View.INVISIBLE);
        holder.explainView.setText(BaseApplication.getInstance().getListFive().get(position).getExplain());
        holder.actionPriceView.setText("￥"+BaseApplication.getInstance().getListFive().get(position).getPrice());
        // Both price views show getPrice; only the paint of the second one differs.
        holder.backPriceView.setText("￥"+BaseApplication.getInstance().getListFive().get(position).getPrice());
        // setFlags replaces the paint's whole flag set with the strike-through flag. Because it
        // runs on every bind, recycled rows keep it as well.
        holder.backPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.startTimeView.setText(activity.formatDate(BaseApplication.getInstance().getListFive().get(position).getStartTime()));
        return convertView;
    }

}
