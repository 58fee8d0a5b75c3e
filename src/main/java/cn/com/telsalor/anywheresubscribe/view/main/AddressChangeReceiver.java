/*
 * Refreshes the home fragment's location text from the choice_city pref when either address-update
 * broadcast arrives; both actions run the same update, and any other action is ignored.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class AddressChangeReceiver extends BroadcastReceiver {

    final HomeFragment homeFragment;

    AddressChangeReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver only reads the pref, so the sender must save choice_city before
        // broadcasting.
        if(intent.getAction().equals("anywheresubscribe_update_address"))
            homeFragment.localText.setText(BaseApplication.getInstance().getPrefs().getString("choice_city"));
        if(intent.getAction().equals("anywheresubscribe_update_main_address"))
            homeFragment.localText.setText(BaseApplication.getInstance().getPrefs().getString("choice_city"));
    }
}
