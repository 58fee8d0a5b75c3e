package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class ConfirmGoodsCountListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	ConfirmGoodsCountListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.choiceCountLayout.setVisibility(View.GONE);
		// Writes the edited count, as a string, into the item at selectedIndex, which
		// ShowGoodsDetailListener set when opening the panel.
		BaseApplication.getInstance().getListEight().get(activity.selectedIndex).setCount("" + activity.defaultCount);
		activity.updateTotals();
		// Child selectedIndex of childLayout must correspond to the same index in getListEight, or
		// another row's label is updated.
		TextView countText = ((TextView) ((LinearLayout) activity.childLayout.getChildAt(activity.selectedIndex)).findViewById(R.id.item_list_for_commit_order_count));
		countText.setText("X" + activity.defaultCount);
	}
}
