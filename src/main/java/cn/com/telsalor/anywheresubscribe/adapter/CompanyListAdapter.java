/*
 * Binds company entries to list rows. setData copies the caller's list into the adapter's own
 * list, and getCount and getView read only that copy. getView creates a row and its
 * CompanyViewHolder once, keeps the holder as the view tag, and on each bind sets every view's
 * content and visibility again. This way a recycled row shows none of the previous item's state.
 * Pictures load through BaseApplication's image helpers, and prices, services, distance and
 * reservation state become text, icons and colours.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.CompanyItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业列表页的适配器
 */
public class CompanyListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The adapter's own copy of the data, replaced as a whole by setData.
     */
    private List<CompanyItem> items = new ArrayList<>();
    private Context context;

    public CompanyListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Clears and refills the copy, so later changes to the caller's list are not seen here. No
     * observer is notified by this call. The raw List's elements must be CompanyItem, or getView
     * throws ClassCastException when it reads them.
     */
    public void setData(List items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        // 返回数据源数据数量
        return items.size();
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
        CompanyViewHolder holder;
        // A null convertView means nothing is being recycled, so the layout is inflated and its
        // views are looked up once.
        if (convertView == null) {
            holder = new CompanyViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_for_company, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_list_for_company_icon);
            holder.payIcon = (ImageView) convertView.findViewById(R.id.item_list_for_company_icon_pay);
            holder.name = (TextView) convertView.findViewById(R.id.item_list_for_company_name);
            // Bold is set only at creation because it does not vary per item and stays with the
            // recycled view.
            holder.name.getPaint().setFakeBoldText(true);//加粗
            holder.nowPrice = (TextView) convertView.findViewById(R.id.item_list_for_company_now_price);
            holder.moneyFlag = (TextView) convertView.findViewById(R.id.item_list_for_company_money_flag);
            holder.nowPrice.getPaint().setFakeBoldText(true);//加粗
            holder.price = (TextView) convertView.findViewById(R.id.item_list_for_company_price);
            holder.title = (TextView) convertView.findViewById(R.id.item_list_for_company_title);
            holder.address = (TextView) convertView.findViewById(R.id.item_list_for_company_address);
            holder.distance = (TextView) convertView.findViewById(R.id.item_list_for_company_distance);
            holder.depot = (ImageView) convertView.findViewById(R.id.item_list_for_company_depot);
            holder.wifi = (ImageView) convertView.findViewById(R.id.item_list_for_company_wifi);
            holder.reservation = (TextView) convertView.findViewById(R.id.item_list_for_company_reservation);

            convertView.setTag(holder);
        } else {
            // 缓存池中的布局对象, 直接获得holder
            holder = (CompanyViewHolder) convertView.getTag();
        }

        // The extension is the text after the last dot. Names ending in mp4 or 3gp are treated as
        // video and get the pay icon.
        if (!items.get(position).getPicture().equals("")) {//有图片
            String[] nameParts = items.get(position).getPicture().split("[.]");
            // The match is exact and case-sensitive: clip.mp4 matches, but clip.MP4 takes the
            // image branch. A name without a dot splits into one part, the whole name.
            if(nameParts[nameParts.length - 1].equals("mp4") || nameParts[nameParts.length - 1].equals("3gp")){
                // The item's videoLoaded flag marks its first bind. The frame is shown on every
                // bind, as a recycled row still holds the previous item's picture.
                if(!items.get(position).isVideoLoaded()) {
                    items.get(position).setVideoLoaded(true);
                }
                BaseApplication.getInstance().displayBitmap(holder.icon, items.get(position).getPicture());
                holder.payIcon.setVisibility(View.VISIBLE);
            }else {
                holder.payIcon.setVisibility(View.GONE);
                // Non-video pictures load from a fixed base path with the stored name appended.
                BaseApplication.getInstance().getBitmapUtils().display(holder.icon, "http://203.0.113.10/www/data/attachment/image/" + items.get(position).getPicture());
            }
        } else {
            holder.icon.setImageResource(R.drawable.default_loading);
            holder.payIcon.setVisibility(View.GONE);
        }

        holder.name.setText(items.get(position).getName());
        // Only the exact strings null, 0 and 0.0 hide the current price and its currency mark, so
        // 0.00 would still show. Otherwise the text is the price, the currency string, a slash and
        // the unit.
        if(items.get(position).getNowPrice().equals("null") || items.get(position).getNowPrice().equals("0") || items.get(position).getNowPrice().equals("0.0")) {
            holder.nowPrice.setVisibility(View.GONE);
            holder.moneyFlag.setVisibility(View.GONE);
        }else {
            holder.nowPrice.setVisibility(View.VISIBLE);
            holder.moneyFlag.setVisibility(View.VISIBLE);
            holder.nowPrice.setText(items.get(position).getNowPrice() + context.getResources().getString(R.string.yuan) + "/" + items.get(position).getUnit());
        }
        // The list price is hidden for the same three values. Otherwise it shows the price label,
        // the amount, then the currency string.
        if(items.get(position).getPrice().equals("null") || items.get(position).getPrice().equals("0") || items.get(position).getPrice().equals("0.0")){
            holder.price.setVisibility(View.GONE);
        }else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(context.getResources().getString(R.string.price) + items.get(position).getPrice() + context.getResources().getString(R.string.yuan));
        }
        holder.title.setText(items.get(position).getTitle());
        holder.address.setText(items.get(position).getAddress());

        // Both service icons are hidden first, so a recycled row does not keep the previous
        // company's icons.
        holder.depot.setVisibility(View.GONE);
        holder.wifi.setVisibility(View.GONE);
        // contains is a substring test, so a services value such as 1,2 shows both the depot and
        // the wifi icons.
        if(items.get(position).getServices().contains("1")){
            holder.depot.setVisibility(View.VISIBLE);
        }
        if(items.get(position).getServices().contains("2")){
            holder.wifi.setVisibility(View.VISIBLE);
        }
        // Distances above 1000 are shown in km with one decimal: 1500 gives 1.5km and 1001 gives
        // 1.0km. Exactly 1000 stays 1000m.
        if(items.get(position).getDistance() > 1000){
            holder.distance.setText(new DecimalFormat("###.0").format(items.get(position).getDistance() / 1000.0) + "km");
        }else {
            holder.distance.setText(items.get(position).getDistance()+ "m");
        }
        // Only a reservation value of 1 selects the blue style and its string. Every other value,
        // 0 included, gets the red style.
        if(items.get(position).getReservation() == 1){
            holder.reservation.setBackgroundColor(context.getResources().getColor(R.color.blue_list));
            holder.reservation.setText(context.getResources().getString(R.string.nearby_meiyou));
        }else {
            holder.reservation.setBackgroundColor(context.getResources().getColor(R.color.red_list));
            holder.reservation.setText(context.getResources().getString(R.string.nearby_haiyou));
        }

        return convertView;

    }
}
