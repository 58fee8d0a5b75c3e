/*
 * Feeds the comment ListView from the activity's comments list, reading it on every call instead
 * of keeping a copy. The activity must therefore call notifyDataSetChanged after changing that
 * list. Rows are recycled through a CommentViewHolder kept in each view's tag.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;

class CommentListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    final CommentListActivity activity;

    public CommentListAdapter(CommentListActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row yields null here and 0 from getItemId, so callers must index activity.comments
        // by position to reach the data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder = null;

        // A new row is inflated and its two text views are looked up once. Recycled rows take them
        // from the tag instead of calling findViewById again.
        if (convertView == null) {
            holder = new CommentViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_for_comment, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_list_for_comment_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_list_for_comment_time);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        holder.contentView.setText(activity.comments.get(position).getContent());
        holder.timeView.setText(activity.comments.get(position).getTime());
        return convertView;
    }

}
