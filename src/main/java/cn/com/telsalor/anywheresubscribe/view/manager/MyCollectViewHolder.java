/*
 * Holds one list row's icon and three text views so MyCollectAdapter can refill a recycled row
 * without looking its views up again.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.widget.ImageView;
import android.widget.TextView;

class MyCollectViewHolder {
	final MyCollectAdapter adapter;
	ImageView icon;
	TextView name;
	TextView tel;
	TextView address;

	MyCollectViewHolder(MyCollectAdapter myCollectAdapter) {
		adapter = myCollectAdapter;
	}
}
