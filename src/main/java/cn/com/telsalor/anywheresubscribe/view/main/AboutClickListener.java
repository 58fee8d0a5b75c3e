package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.view.manager.AboutActivity;

class AboutClickListener implements View.OnClickListener {
    final MineFragment fragment;

    AboutClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens without a login check, unlike the other entries, then plays the host's enter animation.
        fragment.startActivity(new Intent(fragment.getActivity(), AboutActivity.class));
        ((MainFragmentActivity) fragment.getActivity()).animateEnter();
    }
}
