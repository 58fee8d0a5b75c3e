/*
 * Closes the dialog it was constructed with whenever the attached view is clicked, and does
 * nothing else.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
        final CompanyInfoActivity activity;
        final Dialog dialog;

        DialogDismissListener(CompanyInfoActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
