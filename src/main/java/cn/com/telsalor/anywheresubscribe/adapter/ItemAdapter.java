/*
 * Fills a list with one row per element of the application-wide list returned by getListTwo(),
 * each row a single TextView. Rows are inflated once and then recycled: the TextViewHolder stored
 * in the view's tag keeps the label, so getView only rebinds the text.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/**
 * 右侧排序列表的适配器: one label per sort type of listTwo.
 */
public class ItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public ItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is read from BaseApplication on every call, so the rows follow that shared
        // list as soon as the adapter is notified of a change.
        return BaseApplication.getInstance().getListTwo().size();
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
        TextViewHolder holder;
        // A null convertView means a new row. It is inflated and its label is cached in the tag,
        // so reused rows skip findViewById.
        if (convertView == null) {
            holder = new TextViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_for_left, null);
            holder.label = (TextView) convertView.findViewById(R.id.item_list_for_left_name);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        // The shown text is getUrl() of the element at this position.
        holder.label.setText(BaseApplication.getInstance().getListTwo().get(position).getUrl());
        return convertView;
    }
}
