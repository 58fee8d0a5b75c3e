package cn.com.telsalor.anywheresubscribe.view.manager;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity paramAboutActivity) {
		activity = paramAboutActivity;
	}

	public void onClick(View paramView) {
		activity.finishCurrentActivity();
	}
}
