/*
 * Pages through views held in the activity's pics list, and each page object is the View itself.
 * isViewFromObject therefore compares by identity, and destroyItem removes that same view. The
 * views are built elsewhere and are only attached and detached here.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PicPagerAdapter extends PagerAdapter{

    final ShowPicActivity activity;

    PicPagerAdapter(ShowPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pics.size();
    }

    // Pages are always rebuilt when the data set changes
    @Override
    public int getItemPosition(Object object)   {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each pics view is added here and must be removed by
        // destroyItem before it can be shown again.
        container.addView(activity.pics.get(position));
        return activity.pics.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
