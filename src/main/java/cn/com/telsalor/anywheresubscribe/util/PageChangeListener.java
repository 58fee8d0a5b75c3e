package cn.com.telsalor.anywheresubscribe.util;

import android.support.v4.view.ViewPager;

/**
 * 轮播滑动时的回调监听
 * 
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final PmGlide glide;

	PageChangeListener(PmGlide glide) {
		super();
		this.glide = glide;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) { // 更新轮播点
		// Reaching the first page turns autoplay forward and the last page backward, so it bounces
		// back: with 3 pages, page 2 sets the next target to 1.
		if (position == glide.imageUrls.length - 1 || position == 0) {
			glide.direction = position == 0 ? 1 : -1;
		}
		glide.currentPosition = position + glide.direction;
		glide.selectDot(position);
	}
}
