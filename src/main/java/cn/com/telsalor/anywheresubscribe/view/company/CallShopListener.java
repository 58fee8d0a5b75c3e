/*
 * Handles a click inside a dialog by closing the dialog and placing a direct phone call. It builds
 * an ACTION_CALL intent with a tel: URI for the stored number, starts it, and then runs the
 * activity's enter animation.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallShopListener implements View.OnClickListener {
        final CompanyInfoActivity activity;
        final Dialog dialog;
        final String phoneNumber;

        CallShopListener(CompanyInfoActivity activity, Dialog dialog, String phoneNumber) {
            this.activity = activity;
            this.dialog = dialog;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The number is joined to the scheme unchanged, so "12345" becomes the URI
            // "tel:12345".
            intent.setData(Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
            activity.animateEnter();
        }
    }
