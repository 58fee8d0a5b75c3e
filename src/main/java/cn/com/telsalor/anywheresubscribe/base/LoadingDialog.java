/*
 * Wraps a frameless Dialog built from one layout with a progress spinner, a message and a status
 * image, all looked up once at construction. BaseActivity creates one per showLoading call and
 * switches it to a result icon with showResult. It calls release on destroy, after which the view
 * fields are null.
 */
package cn.com.telsalor.anywheresubscribe.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;

/**
 * 统一对话框类
 */
class LoadingDialog {
    private Dialog dialog;// Android自带的Dialog
    private ProgressBar progressBar;// 网络请求状态
    private TextView messageText;// 显示信息的文本框
    private ImageView statusImage;// 显示状态的图像
    final BaseActivity activity;
    private Context context;

    /**
     * 构造函数
     * @param baseActivity 当前Activity
     * @param cxt Context
     */
    public LoadingDialog(BaseActivity baseActivity, Context cxt) {
        activity = baseActivity;
        context = cxt;
        initViews();
    }

    /**
     * 初始化界面上的组件
     */
    private void initViews() {
        // The dialog is built here but not shown; show must be called separately.
        dialog = new Dialog(context, R.style.no_frame_dialog);
        dialog.setContentView(R.layout.dlg_loading);
        progressBar = (ProgressBar) dialog.findViewById(R.id.dlg_loading_progress);
        messageText = (TextView) dialog.findViewById(R.id.dlg_loading_tv);
        statusImage = (ImageView) dialog.findViewById(R.id.dlg_loading_img);
    }

    /**
     * 设置要显示的信息
     * @param str 要显示的信息
     */
    public void setMessage(String str) {
        messageText.setText(str);
    }

    /**
     * 显示网络请求的成功与失败状态
     * @param flag true为成功，false为失败
     */
    public void showResult(boolean flag) {
        if (flag) {
            statusImage.setImageResource(R.drawable.dlg_correct);
        } else {
            statusImage.setImageResource(R.drawable.dlg_error);
        }
        // The spinner is made invisible rather than gone, so it keeps its space in the layout
        // while the icon appears.
        progressBar.setVisibility(View.INVISIBLE);
        statusImage.setVisibility(View.VISIBLE);
    }

    /**
     * 对话框是否显示
     * @return true为显示，false为不显示
     */
    public boolean isShowing(){
        return dialog != null && dialog.isShowing();
    }

    /**
     * 显示对话框
     */
    public void show(){
        // This check and the one in dismiss make repeated calls no-ops and tolerate the null
        // dialog left by release.
        if(dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 设置是否可取消对话框
     * @param flag true为可取消，false为不可取消
     */
    public void setCancelable(boolean flag) {
        // setMessage and setCancelable have no null check, so they throw NullPointerException once
        // release has run.
        dialog.setCancelable(flag);
    }

    /**
     * 单独关闭对话框
     */
    public void dismiss(){
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 释放所有组件
     */
    public void release(){
        // Dismisses first, while dialog is still set, then drops every view reference.
        dismiss();
        statusImage = null;
        messageText = null;
        progressBar = null;
        dialog = null;
    }
}
