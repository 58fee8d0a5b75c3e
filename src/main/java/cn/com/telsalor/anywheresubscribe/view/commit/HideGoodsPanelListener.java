/*
 * Hides choiceCountLayout on click. Unlike ConfirmGoodsCountListener, it does not write the edited
 * count back.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class HideGoodsPanelListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	HideGoodsPanelListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.choiceCountLayout.setVisibility(View.GONE);
	}
}
