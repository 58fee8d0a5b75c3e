/*
 * Starts the location-panel animation chain: a tap makes localShowLayout visible and slides it in,
 * and LocalShowInAnimationListener handles the end of that animation.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

//本地生活view点击事件
class LocalShowClickListener implements View.OnClickListener{

    final ShopListFragment fragment;

    LocalShowClickListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.localShowLayout.setVisibility(View.VISIBLE);
        fragment.localShowLayout.clearAnimation();
        fragment.localShowLayout.startAnimation(fragment.inAnimation);
        fragment.inAnimation.setAnimationListener(new LocalShowInAnimationListener(this));
    }
}
