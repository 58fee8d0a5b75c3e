/*
 * Runs when the clear-cache dialog is confirmed. It removes the cached advertisement entry from
 * the app prefs and then clears the bitmap disk cache.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.DialogInterface;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/**
 * 确定清除缓存<br>
 */
class ClearCacheConfirmListener implements DialogInterface.OnClickListener{

    final ClearCacheClickListener owner;

    ClearCacheConfirmListener(ClearCacheClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only this prefs key is removed, so login state and order badge counts survive a cache
        // clear.
        BaseApplication.getInstance().getPrefs().remove("fragment_advertisement_cache");
        BaseApplication.getInstance().getBitmapUtils().clearDiskCache();
    }
}
