/*
 * Serves the views in GuideActivity.pages to the ViewPager and uses each view itself as its page
 * key, which is why isViewFromObject compares by identity.
 */
package cn.com.telsalor.anywheresubscribe.view.start;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {

	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		container.addView((View) activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the pager
		// rebuilds all of them.
		return POSITION_NONE;
	}
}
