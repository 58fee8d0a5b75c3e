/*
 * Click handler with an empty body, so a view it is set on ignores clicks.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	
	final CommitGoodsActivity activity;

	NoOpClickListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// NO OP
	}
}
