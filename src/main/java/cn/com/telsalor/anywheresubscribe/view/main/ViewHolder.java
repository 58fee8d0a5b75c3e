package cn.com.telsalor.anywheresubscribe.view.main;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views in the row's tag, so findViewById runs only when a row is first
 * inflated.
 */
class ViewHolder {

	final ActionAdapter owner;
	ImageView icon;// 商家图片
	TextView name;// 商家名字
	TextView address;// 商家地址
	TextView distance;// 距离
	TextView explain;// 活动说明
	TextView actionPrice;// 活动价格
	TextView backPrice;// 原价
	TextView startTime;// 开始时间

	ViewHolder(ActionAdapter adapter) {
		owner = adapter;
	}
}
