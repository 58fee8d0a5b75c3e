/*
 * Indexes listFive directly with the tapped position, so it matches only while the list's rows are
 * listFive in the same order, as CompanyActionAdapter shows them. After starting
 * ActionInfoActivity, the calling activity plays its enter animation.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

/**
 * Opens action detail with shop and action ids read from the tapped entry of the shared list.
 */
class CompanyActionItemClickListener implements OnItemClickListener {

    final CompanyActionActivity activity;

    CompanyActionItemClickListener(CompanyActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,ActionInfoActivity.class);
        intent.putExtra("shopId",BaseApplication.getInstance().getListFive().get(position).getShopId());
        intent.putExtra("actionId",BaseApplication.getInstance().getListFive().get(position).getActionId());
        activity.startActivity(intent);
        activity.animateEnter();
    }

}
