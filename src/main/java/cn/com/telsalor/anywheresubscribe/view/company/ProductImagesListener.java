/*
 * Opens the picture viewer for one recommended item, following the same steps as the goods image
 * listener. The images come from shop.getRecommendList(), so position must index that list rather
 * than the goods list.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class ProductImagesListener implements View.OnClickListener {
        final CompanyInfoActivity activity;
        final int position;

        ProductImagesListener(CompanyInfoActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The shared list is emptied before it is filled, so images from an earlier selection
            // do not remain.
            BaseApplication.getInstance().getListTen().clear();
            BaseApplication.getInstance().getListTen().addAll(activity.shop.getRecommendList().get(position).getImages());
            activity.startActivity(new Intent(activity, ShowPicActivity.class));
            activity.animateEnter();
        }
    }
