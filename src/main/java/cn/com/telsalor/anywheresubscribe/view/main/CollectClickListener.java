/*
 * Opens the collection screen from the collection row of MineFragment, gated on the same
 * customer_id login check the order rows use.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.manager.MyCollectActivity;

/**
 * 我的收藏线性布局点击跳转<br>
 */
class CollectClickListener implements View.OnClickListener{
    /**
     * The fragment gives the context, resources and host activity. The cast to
     * MainFragmentActivity in onClick throws ClassCastException if the fragment is hosted by any
     * other activity.
     */
    final MineFragment fragment;
    CollectClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike the account listener, a logged-out user is never sent to the login page here; they
     * only see the no_login toast.
     */
    @Override
    public void onClick(View view) {
        // Logged-out users get a toast. Otherwise MyCollectActivity opens and the host
        // MainFragmentActivity plays its enter animation.
        if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) == -1) {  //未登录
            ((MainFragmentActivity) fragment.getActivity()).showToast(fragment.getResources().getString(R.string.no_login));
        } else {
            //我的收藏
            fragment.startActivity(new Intent(fragment.getActivity(), MyCollectActivity.class));
            ((MainFragmentActivity) fragment.getActivity()).animateEnter();
        }
    }
}
