/*
 * Click handler with an empty body, so clicks on a view it is set on have no effect.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	
	final CommitGoodsActivity activity;

	EmptyClickListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Do nothing.
	}
}
