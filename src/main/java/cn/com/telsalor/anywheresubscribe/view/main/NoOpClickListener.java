/*
 * Listener for the wallet row in MineFragment. Its onClick is empty, so taps there do nothing.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{
    final MineFragment fragment;

    NoOpClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
    }
}
