package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class CancelPeopleListener implements View.OnClickListener {

	final SubmitOrderListener outer;

	CancelPeopleListener(SubmitOrderListener submitOrderListener) {
		outer = submitOrderListener;
	}

	public void onClick(View view) {
		outer.activity.finishCurrentActivity();
	}
}
