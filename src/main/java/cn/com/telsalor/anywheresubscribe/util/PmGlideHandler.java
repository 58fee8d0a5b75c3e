/*
 * Runs on the thread that created the carousel and moves its ViewPager to the page index carried
 * in each message's what field.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播切换监听器
 * 
 */
class PmGlideHandler extends Handler {
	final PmGlide glide;

	PmGlideHandler(PmGlide glide) {
		super();
		this.glide = glide;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		glide.viewPager.setCurrentItem(msg.what);
	}

}
