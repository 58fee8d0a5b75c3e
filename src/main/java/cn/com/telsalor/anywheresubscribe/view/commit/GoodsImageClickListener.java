/*
 * Opens the picture viewer for one goods item of the current category. The item's image list is
 * copied into getListTen, the shared list, and then ShowPicActivity starts with the activity's
 * enter animation.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.company.ShowPicActivity;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;

class GoodsImageClickListener implements View.OnClickListener {

	final ProductGoodsAdapter adapter;

	final int position;

	GoodsImageClickListener(ProductGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// Clearing first leaves only this item's images in the list, not ones left from an earlier
		// click.
		BaseApplication.getInstance().getListTen().clear();
		// position indexes the items of the category at categoryIndex, the same lookup
		// ProductGoodsAdapter used when it bound the row.
		BaseApplication.getInstance().getListTen().addAll(((GoodsItem) adapter.activity.categories.get(adapter.activity.categoryIndex).getItems().get(position)).getImages());
		adapter.activity.startActivity(new Intent(adapter.activity, ShowPicActivity.class));
		adapter.activity.animateEnter();
	}

}
