/*
 * Builds a reservation group from the action's goods and opens ProductReserveActivity. It clears
 * the application-wide listSeven and copies each actionList entry whose full value parses to 0
 * into a GoodsItem with quantity "1". It then stores those items as one SubscribeGroup in
 * listSeven. The shop's address, phone, name and id travel in the intent.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.modu.GoodsItem;
import cn.com.telsalor.anywheresubscribe.modu.SubscribeGroup;
import cn.com.telsalor.anywheresubscribe.view.commit.ProductReserveActivity;

import java.util.ArrayList;
import java.util.List;

class ActionReserveClickListener implements OnClickListener {

    final ActionInfoActivity activity;

    ActionReserveClickListener(ActionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        BaseApplication.getInstance().getListSeven().clear();
        List<GoodsItem> lst = new ArrayList<GoodsItem>();
        lst.clear();
        for(int i=0;i<activity.actionList.size();i++){
            // Integer.parseInt throws NumberFormatException for a non-numeric full value. Entries
            // with any non-zero value are skipped, so the group can end up empty.
            if(Integer.parseInt(activity.actionList.get(i).getFull()) == 0){
                lst.add(new GoodsItem(activity.actionList.get(i).getId(),"",activity.actionList.get(i).getName(),activity.actionList.get(i).getPrice(),activity.actionList.get(i).getUnit(),activity.actionList.get(i).getBackPrice(),activity.actionList.get(i).getDescription(),activity.actionList.get(i).getNowPrice(), "1",false,activity.actionList.get(i).getImages()));
            }

        }

        // After the clear above, listSeven holds only this group, which has a fixed title and the
        // id "-1".
        BaseApplication.getInstance().getListSeven().add(new SubscribeGroup("活动商品","-1",lst));

        Intent intent = new Intent(activity,ProductReserveActivity.class);
        intent.putExtra("shopAddress",activity.address);
        intent.putExtra("shopPhone",activity.phoneNumber);
        intent.putExtra("shopName",activity.shopName);
        intent.putExtra("addNumber",0);
        intent.putExtra("flag",0);//活动
        intent.putExtra("shopId",activity.shopId);
        activity.startActivity(intent);
        activity.animateEnter();

    }

}
