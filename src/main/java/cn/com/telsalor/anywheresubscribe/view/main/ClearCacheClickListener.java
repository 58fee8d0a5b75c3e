/*
 * Shows a confirmation dialog before the cache is cleared. The OK button hands off to
 * ClearCacheConfirmListener, which does the clearing, and Cancel passes a null listener, so that
 * button only closes the dialog.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.AlertDialog;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

/**
 * 清除缓存<br>
 */
class ClearCacheClickListener implements View.OnClickListener{

    /**
     * Host fragment that supplies the dialog's context and resources.
     */
    final MineFragment fragment;

    ClearCacheClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Title, message and button labels come from the fragment's resources, so the fragment
        // must still be attached when the click arrives.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getResources().getString(R.string.title))
                .setMessage(fragment.getResources().getString(R.string.is_ok_clear_cache))
                .setPositiveButton(fragment.getResources().getString(R.string.ok), new ClearCacheConfirmListener(this))      //确定按钮的响应事件
                .setNegativeButton(fragment.getResources().getString(R.string.cancel), null)                                  //取消按钮的响应事件
                .create().show();
    }
}
