package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.view.map.ChoiceAddressActivity;

/**
 * 地址选择的监听
 */
class ChoiceAddressClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ChoiceAddressClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the address chooser, then plays the host's enter animation. The host must be a
     * MainFragmentActivity.
     */
    @Override
    public void onClick(View view) {
        //进入选择地址页面
        fragment.startActivity(new Intent(fragment.getActivity(), ChoiceAddressActivity.class));
        ((MainFragmentActivity) fragment.getActivity()).animateEnter();
    }
}
