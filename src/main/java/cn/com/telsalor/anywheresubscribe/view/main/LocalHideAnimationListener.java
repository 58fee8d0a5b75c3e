/*
 * Last step of the location-panel animation chain: when the slide-out ends, it hides
 * localShowLayout. It reaches the fragment through the parent links of the earlier listeners.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;
import android.view.animation.Animation;

//本地显示隐藏动画完成，开始隐藏view
class LocalHideAnimationListener implements Animation.AnimationListener{

    final LocalAddressRefreshListener parent;

    LocalHideAnimationListener(LocalAddressRefreshListener parent){
        this.parent=parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.parent.parent.fragment.localShowLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
