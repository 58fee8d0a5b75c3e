/*
 * Starts a reservation for one goods entry. On click it passes the entry's id, taken from the
 * activity's loaded shop, to reserveProduct.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.View;

/**
 * position indexes shop.getGoodsList() and must still match that list when clicked.
 */
class GoodsDetailListener implements View.OnClickListener {
        final CompanyInfoActivity activity;
        final int position;

        GoodsDetailListener(CompanyInfoActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            activity.reserveProduct(activity.shop.getGoodsList().get(position).getId());
        }
    }
