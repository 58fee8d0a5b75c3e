/*
 * Binds orders to list rows, and every row shares the one status passed to setData. Each bind
 * fills in the shop, time, order id, item count and a total from getTotalPrice, then sets the
 * buttons, texts and flag for that status. Clicks go to OrderPayListener and OrderActionListener.
 * Those listeners read this adapter's package-visible items, context and status, together with the
 * row position they were created with.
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
import cn.com.telsalor.anywheresubscribe.modu.Order;
import cn.com.telsalor.anywheresubscribe.modu.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页的适配器
 */
public class OrderListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Package-visible so the click listeners can read the order at their stored position.
     */
    List<Order> items = new ArrayList<>();
    Context context;
    /**
     * One status for the whole list, set by setData. Both getView and OrderActionListener branch
     * on it.
     */
    int status;

    public OrderListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    //计算该订单的总价
    public float getTotalPrice(int position){
        // Sums price times count over the order's items, with both values parsed from strings. A
        // non-numeric value throws NumberFormatException, and an order with no items totals 0.
        float count = 0;
        for (int ii = 0; ii < items.get(position).getItems().size(); ii++) {
            OrderItem item = items.get(position).getItems().get(ii);
            count += Float.parseFloat(item.getPrice()) * Float.parseFloat(item.getCount());
        }
        // Rounds to two decimals through cents. For example, 0.1 times 3 gives about 0.30000001;
        // times 100 that rounds to 30, and 30/100f returns 0.3.
        return Math.round(count * 100) / 100f;
    }

    /**
     * Replaces the copy and the list-wide status in one call. No observer is notified here.
     */
    public void setData(List items, int status) {
        this.items.clear();
        this.items.addAll(items);
        this.status = status;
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
        OrderViewHolder holder;
        // Rows are inflated and their views found only when nothing is recycled, and the holder is
        // kept as the tag.
        if (convertView == null) {
            holder = new OrderViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_for_order, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_list_for_order_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_list_for_order_name);
            holder.name.getPaint().setFakeBoldText(true);//加粗
            holder.time = (TextView) convertView.findViewById(R.id.item_list_for_order_time);
            holder.number = (TextView) convertView.findViewById(R.id.item_list_for_order_no);
            holder.numberText = (TextView) convertView.findViewById(R.id.item_list_for_order_number);
            holder.money = (TextView) convertView.findViewById(R.id.item_list_for_order_money);
            holder.buttonOne = (TextView) convertView.findViewById(R.id.item_list_for_order_button_one);
            holder.buttonTwo = (TextView) convertView.findViewById(R.id.item_list_for_order_button_two);
            holder.flag = (ImageView) convertView.findViewById(R.id.item_list_for_order_flag);
            convertView.setTag(holder);
        } else {
            // 缓存池中的布局对象, 直接获得holder
            holder = (OrderViewHolder) convertView.getTag();
        }

        // Only the first item's picture represents the order. Video names go through displayBitmap
        // on every bind; an order without a picture gets the plain icon.
        if (!items.get(position).getPicture().equals("")) {//有图片
            // Splits on dots so the last part can be compared, exactly and case-sensitively, with
            // mp4 and 3gp.
            String[] nameParts = items.get(position).getPicture().split("[.]");
            if(nameParts[nameParts.length - 1].equals("mp4") || nameParts[nameParts.length - 1].equals("3gp")){
                BaseApplication.getInstance().displayBitmap(holder.icon, items.get(position).getPicture());
            }else {
                // Images load from a fixed base path with the stored name appended.
                BaseApplication.getInstance().getBitmapUtils().display(holder.icon, "http://203.0.113.10/www/data/attachment/image/" + items.get(position).getPicture());
            }
        } else {
            holder.icon.setImageResource(R.drawable.default_loading);
        }
        holder.name.setText(items.get(position).getShopName());
        holder.time.setText(items.get(position).getTime());
        holder.number.setText(items.get(position).getOrderId());
        // Counts item entries, not the sum of their counts, and adds a unit suffix.
        holder.numberText.setText(items.get(position).getItems().size() + "份");
        // Shows the rounded total, such as 37.5, followed by the currency string.
        holder.money.setText(getTotalPrice(position) + context.getResources().getString(R.string.yuan));

        // Status -2 offers pay and cancel. Statuses -1 and 0 hide both buttons and show a flag
        // image. Statuses 1 and 2 keep only the second button. Both buttons and the flag are shown
        // first, so a recycled row drops the previous status's hiding.
        holder.buttonOne.setVisibility(View.VISIBLE);
        holder.buttonTwo.setVisibility(View.VISIBLE);
        holder.flag.setVisibility(View.VISIBLE);
        // A status outside -2 to 2 matches no case. The buttons and flag then stay visible with
        // whatever text or image the row last had.
        switch (status){
            case -2:
                holder.flag.setVisibility(View.GONE);
                holder.buttonOne.setText(context.getResources().getString(R.string.again_pay));
                holder.buttonTwo.setText(context.getResources().getString(R.string.cancel_order));
                break;
            case -1:
                holder.buttonOne.setVisibility(View.INVISIBLE);
                holder.buttonTwo.setVisibility(View.INVISIBLE);
                holder.flag.setImageResource(R.drawable.wuxiao_order);
                break;
            case 0:
                holder.buttonOne.setVisibility(View.INVISIBLE);
                holder.buttonTwo.setVisibility(View.INVISIBLE);
                holder.flag.setImageResource(R.drawable.wait_order);
                break;
            case 1:
                holder.flag.setVisibility(View.GONE);
                holder.buttonOne.setVisibility(View.INVISIBLE);
                holder.buttonTwo.setText(context.getResources().getString(R.string.zuijia));
                break;
            case 2:
                holder.buttonOne.setVisibility(View.INVISIBLE);
                holder.flag.setVisibility(View.GONE);
                holder.buttonTwo.setText(context.getResources().getString(R.string.ping_lun));
                break;
        }
        // Only a -2 list gets a pay listener. For other statuses buttonOne is invisible and takes
        // no touches, even if a recycled row still holds an older listener.
        if (status == -2){
            holder.buttonOne.setOnClickListener(new OrderPayListener(this, position));
        }
        // A new listener is made on every bind so it carries this row's current position.
        holder.buttonTwo.setOnClickListener(new OrderActionListener(this, position));
        return convertView;
    }
}
