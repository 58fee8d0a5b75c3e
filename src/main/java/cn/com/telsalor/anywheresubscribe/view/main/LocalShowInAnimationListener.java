/*
 * Second step of the location-panel animation chain: once the slide-in ends, it spins the refresh
 * icon. LocalAddressRefreshListener handles the end of the spin and keeps this listener as its
 * parent so later steps can reach the fragment.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.animation.Animation;

//本地view显示动画完成，开始更新位置
class LocalShowInAnimationListener implements Animation.AnimationListener{

    final LocalShowClickListener parent;

    LocalShowInAnimationListener(LocalShowClickListener parent){
        this.parent=parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.fragment.localRefreshImage.clearAnimation();
        parent.fragment.localRefreshImage.startAnimation(parent.fragment.rotateAnimation);
        parent.fragment.rotateAnimation.setAnimationListener(new LocalAddressRefreshListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
