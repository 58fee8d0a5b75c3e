/*
 * Click handler that closes every activity through the commit-goods screen.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class GoBackMainListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	GoBackMainListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Only forwards the click to finishAllActivities() on the activity.
		activity.finishAllActivities();
	}
}
