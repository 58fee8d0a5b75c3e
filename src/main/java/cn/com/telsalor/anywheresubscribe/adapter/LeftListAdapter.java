/*
 * Lists labels from the application-wide list returned by BaseApplication.getListOne. That shared
 * list is read on every call and never copied, so changes to it appear on the next refresh. Rows
 * whose label equals one of two fixed strings keep their row view but hide its inner layout.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/**
 * 左侧列表的适配器
 */
public class LeftListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public LeftListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The count comes straight from the shared list. If the list shrinks between getCount and
     * getView, get(position) throws.
     */
    @Override
    public int getCount() {
        // 返回数据源数据数量
        return BaseApplication.getInstance().getListOne().size();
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
        LeftViewHolder holder;
        if (convertView == null) {
            holder = new LeftViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_for_left, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_list_linear_for_father);
            holder.name = (TextView) convertView.findViewById(R.id.item_list_for_left_name);
            convertView.setTag(holder);
        } else {
            // 缓存池中的布局对象, 直接获得holder
            holder = (LeftViewHolder) convertView.getTag();
        }
        // Both labels are compared exactly. A matching row is still returned and its name still
        // set; only the inner layout is hidden. Visibility is set in both branches because rows
        // are recycled.
        if(BaseApplication.getInstance().getListOne().get(position).getUrl().equals("违章查询")
                || BaseApplication.getInstance().getListOne().get(position).getUrl().equals("您需求")){
            holder.layout.setVisibility(View.GONE);
        }else{
            holder.layout.setVisibility(View.VISIBLE);
        }
        holder.name.setText(BaseApplication.getInstance().getListOne().get(position).getUrl());
        return convertView;
    }
}
