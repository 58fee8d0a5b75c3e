/*
 * Caches the seven text views of one violation row, so ViolationAdapter.getView looks them up once
 * per inflated row rather than on every bind.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.widget.TextView;

class ViewHolder {
	
	TextView yearView;
	TextView monthView;
	TextView timeView;
	TextView addressView;
	TextView explainView;
	TextView countView;
	TextView moneyView;
	final ViolationAdapter adapter;
	
	ViewHolder(ViolationAdapter violationAdapter) {
		adapter = violationAdapter;
	}
}
