/*
 * Ends the guide. It sets "is_need_guide" to true, which StartActivity.openNextScreen reads on
 * later launches to go straight to MainFragmentActivity, then opens that screen and finishes the
 * guide with the enter animation.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.main.MainFragmentActivity;

/**
 * 结束引导
 * 
 */
class GuideButtonListener implements View.OnClickListener {

	final GuideActivity activity;

	GuideButtonListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BaseApplication.getInstance().getPrefs().putBoolean("is_need_guide", true);
		activity.startActivity(new Intent(activity, MainFragmentActivity.class));
		activity.finish();
		activity.animateEnter();
	}
}
