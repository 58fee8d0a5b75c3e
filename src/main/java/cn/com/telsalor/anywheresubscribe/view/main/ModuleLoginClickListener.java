/*
 * Reaches the fragment through ModuleClickListener's fragment field. The Intent takes its context
 * from getActivity(), and the enter animation runs after the start call.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.telsalor.anywheresubscribe.view.logAndRegister.LogActivity;

/**
 * Positive button of the not-logged-in dialog. It opens the login screen through the fragment held
 * by the module listener.
 */
class ModuleLoginClickListener implements DialogInterface.OnClickListener {
    final ModuleClickListener outer;

    ModuleLoginClickListener(ModuleClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // getActivity() is cast to MainFragmentActivity on the next line, so the fragment must be
        // attached to that activity when the button is pressed.
        outer.fragment.startActivity(new Intent(outer.fragment.getActivity(), LogActivity.class));
        ((MainFragmentActivity) outer.fragment.getActivity()).animateEnter();
    }
}
