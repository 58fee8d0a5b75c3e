/*
 * Serves PmGlide's image views as ViewPager pages, one per entry in its views list, adding and
 * removing the same view objects as the pager scrolls.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片轮播适配器
 * 
 */
class GlidePagerAdapter extends PagerAdapter {
	final PmGlide glide;

	GlidePagerAdapter(PmGlide glide) {
		super();
		this.glide = glide;
	}

	@Override
	public int getCount() {
		return glide.views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as changed whenever the data
		// set changes, so all pages are rebuilt.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page view itself is returned as the page key, which is why isViewFromObject compares
		// by identity.
		container.addView((View) glide.views.get(position));
		return glide.views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
