/*
 * Third step of the location-panel animation chain, run when the refresh icon's spin ends. It
 * shows the stored address or a failure text and makes sure an area is chosen. If no areas are
 * cached it loads them; otherwise it matches the saved city without saving. It then starts the
 * slide-out animation, whose end is handled by LocalHideAnimationListener.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.animation.Animation;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

//本地位置展示更新动画完成，开始隐藏动画
class LocalAddressRefreshListener implements Animation.AnimationListener{

    final LocalShowInAnimationListener parent;

    LocalAddressRefreshListener(LocalShowInAnimationListener parent){
        this.parent=parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both the literal text "null" and an empty value count as no address found.
        if(BaseApplication.getInstance().getPrefs().getString("local_address").equals("null")||
                BaseApplication.getInstance().getPrefs().getString("local_address").equals("")){
            parent.parent.fragment.localShowText.setText(parent.parent.fragment.getResources().getString(R.string.local_fail));
        }else {
            parent.parent.fragment.localShowText.setText(BaseApplication.getInstance().getPrefs().getString("local_address"));
        }
        if(BaseApplication.getInstance().getListThree().size()==0){
            // The area callback calls selectLocalArea(true) itself once the list arrives, so no
            // area is chosen on this path until then.
            parent.parent.fragment.loadAreas();
        }else {
            parent.parent.fragment.selectLocalArea(false);
        }

        parent.parent.fragment.localShowLayout.clearAnimation();
        parent.parent.fragment.localShowLayout.startAnimation(parent.parent.fragment.outAnimation);
        parent.parent.fragment.outAnimation.setAnimationListener(new LocalHideAnimationListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
