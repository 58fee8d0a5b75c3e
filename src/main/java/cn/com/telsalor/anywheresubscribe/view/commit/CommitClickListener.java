package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class CommitClickListener implements View.OnClickListener {

	final CommitGoodsActivity activity;

	CommitClickListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// 返回主页：关闭所有Activity
		activity.finishAllActivities();
	}
}
