/*
 * Positive button of the express screen's login dialog. It reaches the ExpressActivity through the
 * watcher that built it, starts LogActivity and then plays the activity's enter animation.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;

class ExpressLoginClickListener implements DialogInterface.OnClickListener{

    final ExpressLoginCheckWatcher watcher;

    ExpressLoginClickListener(ExpressLoginCheckWatcher watcher){
        this.watcher=watcher;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        watcher.activity.startActivity(new Intent(watcher.activity, LogActivity.class));
        watcher.activity.animateEnter();
    }
}
