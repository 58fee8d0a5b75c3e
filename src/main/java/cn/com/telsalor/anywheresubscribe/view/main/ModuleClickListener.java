/*
 * Handles a tap on one of the nine module icons. The icon's position is shifted by one into the
 * shared module list, and that module's entry decides which page opens.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.view.company.CompanyListActivity;
import cn.com.telsalor.anywheresubscribe.view.violate.ViolateInquireActivity;

/**
 * 9个图标的监听器
 */
class ModuleClickListener implements View.OnClickListener {

    /**
     * This is the icon index from 0 to 8, as assigned by bindListeners. List entry position + 1 is
     * read because index 0 holds the all-categories item.
     */
    final int position;

    final HomeFragment fragment;

    ModuleClickListener(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    //点击进入当前图标对应的模块，第0项为"所有类别"，故取position + 1
    @Override
    public void onClick(View view) {
        // Dispatch is by module name: "违章查询" needs login, "您需求" opens ExpressActivity, and others
        // open the company list. animateEnter runs after every branch, even when only the dialog is
        // shown. An icon without a module does nothing.
        if (position + 1 >= BaseApplication.getInstance().getListOne().size())
            return;
        // The value from getUrl is compared with exact strings. A customer_id of -1 means no login
        // is stored; a dialog then asks the user to log in, and ModuleLoginClickListener handles
        // its OK button.
        if (BaseApplication.getInstance().getListOne().get(position + 1).getUrl().equals("违章查询")) {
            //查询是否登陆
            if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) == -1) {
                new AlertDialog.Builder(fragment.getActivity()).setTitle(fragment.getResources().getString(R.string.title))
                        .setMessage(fragment.getResources().getString(R.string.not_log_in))
                        .setPositiveButton(fragment.getResources().getString(R.string.ok), new ModuleLoginClickListener(this))
                        .setNegativeButton(fragment.getResources().getString(R.string.cancel), null)
                        .create().show();
            } else {
                fragment.startActivity(new Intent(fragment.getActivity(), ViolateInquireActivity.class));
            }
        } else if (BaseApplication.getInstance().getListOne().get(position + 1).getUrl().equals("您需求")) {
            fragment.startActivity(new Intent(fragment.getActivity(), ExpressActivity.class));
        } else {
            //进入商家
            Intent intent = new Intent(fragment.getActivity(), CompanyListActivity.class);
            // getTitle must be a decimal integer string, or parseInt throws. For the icon at
            // position 0, list index 1 is read, which is the first real module.
            intent.putExtra("number", Integer.parseInt(BaseApplication.getInstance().getListOne().get(position + 1).getTitle()));
            intent.putExtra("name", BaseApplication.getInstance().getListOne().get(position + 1).getUrl());
            fragment.startActivity(intent);
        }
        ((MainFragmentActivity) fragment.getActivity()).animateEnter();
    }
}
