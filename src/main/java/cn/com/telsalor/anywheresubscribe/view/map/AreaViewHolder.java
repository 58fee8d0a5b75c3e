/*
 * Holds one list row's TextView, paired with the AreaAdapter passed in.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.widget.TextView;

/*
 *适配器布局文件实体
 */
class AreaViewHolder {
	TextView textView;
	final AreaAdapter adapter;
	
	AreaViewHolder(AreaAdapter adapter){
		this.adapter = adapter;
	}
}
