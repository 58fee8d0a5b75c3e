package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class CommitGoodsClickListener implements View.OnClickListener {
	final CommitGoodsActivity activity;

	CommitGoodsClickListener(CommitGoodsActivity commitGoodsActivity) {
		activity = commitGoodsActivity;
	}

	public void onClick(View view) {
		activity.finishCurrentActivity();
	}
}
