/*
 * Caches the name, flag and count views of one category row, stored as its tag by
 * ProductTypeAdapter.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.widget.TextView;

class ProductTypeViewHolder {
	
	TextView name;

	TextView flag;
	
	TextView count;
	
	final ProductTypeAdapter adapter;
	
	ProductTypeViewHolder(ProductTypeAdapter adapter) {
		this.adapter = adapter;
	}
}
