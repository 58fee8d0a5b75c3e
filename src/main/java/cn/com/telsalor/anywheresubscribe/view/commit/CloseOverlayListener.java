/*
 * Closes the goods count panel on click by hiding choiceCountLayout, the same action
 * HideGoodsPanelListener takes.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class CloseOverlayListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	CloseOverlayListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.choiceCountLayout.setVisibility(View.GONE);
	}
}
