package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class DecreaseCountListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	DecreaseCountListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The count stops at 1. A click at 1 changes nothing.
		if (activity.defaultCount != 1) {
			activity.defaultCount--;
			activity.choiceCountText.setText("" + activity.defaultCount);
			activity.showCountText.setText("X " + activity.defaultCount);
			// Saving is (originalPrice − price) × count, and the total is price × count, kept to the
			// cent. For example, 30 and 25 at count 3 give a saving of 15.0 and a total of ￥75.0.
			activity.choiceCountLastPriceText.setText(activity.getResources()
					.getString(R.string.economy)
					+ Math.round((Float.parseFloat(BaseApplication.getInstance()
							.getListEight().get(activity.selectedIndex)
							.getPrice()) - Float
							.parseFloat(BaseApplication.getInstance()
									.getListEight().get(activity.selectedIndex)
									.getNowPrice())) * activity.defaultCount * 100) / 100f);
			activity.choiceCountAllPriceText.setText("￥"
					+ Math.round(Float.parseFloat(BaseApplication.getInstance()
							.getListEight().get(activity.selectedIndex)
							.getNowPrice()) * activity.defaultCount * 100) / 100f);
		}
	}
}
