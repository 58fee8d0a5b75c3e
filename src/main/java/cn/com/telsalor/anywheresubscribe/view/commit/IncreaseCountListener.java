package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class IncreaseCountListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	IncreaseCountListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The count stops at 99. A click at 99 changes nothing.
		if (activity.defaultCount != 99) {
			activity.defaultCount++;
			activity.choiceCountText.setText("" + activity.defaultCount);
			activity.showCountText.setText("X " + activity.defaultCount);
			// These are the same figures as in DecreaseCountListener. For example, original 30 and
			// price 25 at count 4 give a saving of 20.0 and a total of ￥100.0, kept to the cent.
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
