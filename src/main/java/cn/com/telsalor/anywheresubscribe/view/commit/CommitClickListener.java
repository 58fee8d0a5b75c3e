package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class CommitClickListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	CommitClickListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Only forwards the click to finishAllActivities() on the activity.
		activity.finishAllActivities();
	}
}
