/*
 * Reacts to the favourite button by building a MyCollect record from the activity's loaded shop
 * and writing it to the local database. On success it marks the activity as collected, swaps the
 * title-bar icon, shows a toast and broadcasts anywheresubscribe_collect_success. It reads
 * activity.shop and activity.shopId, so CompanyInfoLoadCallback must have assigned the shop first.
 * A DbException leaves notCollected set, so the next click tries the save again.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.MyCollect;

import com.lidroid.xutils.exception.DbException;

/**
 * Saves the current shop as a local favourite through DbUtils when notCollected is set; otherwise
 * it only shows a toast.
 */
class CollectButtonListener implements View.OnClickListener {
        final CompanyInfoActivity activity;

        CollectButtonListener(CompanyInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            MyCollect collect;
            try {
                if (activity.notCollected) {
                    collect = new MyCollect();
                    // A shop with no pictures stores an empty icon path; otherwise the first
                    // picture's getDate() value is stored as the path.
                    if (activity.shop.getPictures().size() != 0) {
                        collect.setIconPath(activity.shop.getPictures().get(0).getDate());
                    } else {
                        collect.setIconPath("");
                    }
                    collect.setName(activity.shop.getShopName());
                    // shopId must hold a decimal integer string; otherwise parseInt throws
                    // NumberFormatException, which the DbException handler does not catch.
                    collect.setShopId(Integer.parseInt(activity.shopId));
                    collect.setAddress(activity.shop.getAddress());
                    collect.setTellNumber(activity.shop.getPhone());
                    BaseApplication.getInstance().getDbUtils().save(collect);
                    // The flag changes only after save returns, so a failed write never marks the
                    // shop as collected.
                    activity.notCollected = false;
                    activity.titleBar.headRightText.setBackgroundResource(R.drawable.detail_collection_normal);
                    activity.showToast(activity.getResources().getString(R.string.collect_success));
                    activity.sendBroadcast(new Intent("anywheresubscribe_collect_success"));
                } else {
                    activity.showToast(activity.getResources().getString(R.string.is_collect));
                }
            } catch (DbException e) {
                activity.showToast(activity.getResources().getString(R.string.collect_fail));
                e.printStackTrace();
            }
        }
    }
