/*
 * Click handler that closes the commit-goods screen by calling finishCurrentActivity() on it.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class CommitGoodsBackListener implements View.OnClickListener {
	final CommitGoodsActivity activity;

	CommitGoodsBackListener(CommitGoodsActivity commitGoodsActivity) {
		activity = commitGoodsActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
