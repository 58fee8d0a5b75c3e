/*
 * Shows the description of one goods entry of the loaded shop in an alert dialog whose single OK
 * button only closes it. position is looked up in shop.getGoodsList() at click time, so that list
 * must still hold that index.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.app.AlertDialog;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

class GoodsDescriptionListener implements View.OnClickListener {
        final CompanyInfoActivity activity;
        final int position;

        GoodsDescriptionListener(CompanyInfoActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(activity).setMessage(activity.shop.getGoodsList().get(position).getDescription())
                    .setPositiveButton(activity.getResources().getString(R.string.ok), null)
                    .create().show();
        }
    }
