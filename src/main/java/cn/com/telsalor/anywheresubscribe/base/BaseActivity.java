/*
 * Common parent for the app's screens. onCreate sets a portrait, title-less window and caches the
 * screen metrics. Activities register in the BaseApplication list so they can be finished later.
 * Each activity owns one LoadingDialog: showLoading opens it, and showResult swaps the spinner for
 * a status icon and schedules ActivityTimeoutTask to dismiss it 300 ms later. onDestroy releases
 * the dialog and cancels that timer.
 */
package cn.com.telsalor.anywheresubscribe.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.telsalor.anywheresubscribe.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义Activity，本项目核心父类
 */
public class BaseActivity extends Activity {
    private DisplayMetrics displayMetrics;// 屏幕相关信息
    private Timer timer;// 显示结果后自动关闭对话框的计时器
    private TimerTask timerTask; // 自动关闭对话框的任务
    /**
     * Package-visible so ActivityTimeoutTask can dismiss it; each showLoading call replaces it.
     */
    LoadingDialog loadingDialog;// 统一的对话框

    /**
     * 启动自动关闭对话框的计时器
     */
    private void startTimeout() {
        // Cancelling first keeps at most one pending timer, so a second showResult within 300 ms
        // restarts the delay instead of stacking two dismissals.
        cancelTimeout();
        timer = new Timer();
        // A fresh Timer is needed each time because a cancelled Timer cannot schedule again.
        timer.schedule(createTimeoutTask(), 300L);
    }

    /**
     * 创建计时器任务
     * @return 计时器任务
     */
    private TimerTask createTimeoutTask() {
        timerTask = new ActivityTimeoutTask(this);
        return timerTask;
    }

    /**
     * 取消计时器
     */
    void cancelTimeout() {
        // ActivityTimeoutTask.run also calls this on the timer's thread. Nulling both fields means
        // later calls from startTimeout or onDestroy do nothing.
        try {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            if (null != timerTask) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public int getScreenWidth() {
        // displayMetrics is filled only in onCreate, so calling this before onCreate throws
        // NullPointerException.
        return displayMetrics.widthPixels;
    }

    /**
     * 把当前Activity保存到Application中，便于后期finish
     *
     * @param baseActivity 当前Activity
     */
    public void addActivity(Activity baseActivity) {
        // finishCurrentActivity and finishAllActivities act only on activities added to this
        // shared list.
        BaseApplication.getInstance().getActivities().add(baseActivity);
    }

    /**
     * Context的Toast快速调用
     * @param str 要显示的文字
     */
    public void showToast(String str){
        Toast.makeText(BaseActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 对话框通知服务器结果
     * @param str 显示文字
     * @param flag true为成功，false为失败
     */
    public void showResult(String str, boolean flag) {
        try {
            // Does nothing unless a dialog from showLoading is still visible, so a result that
            // arrives after dismissal is dropped.
            if (null != loadingDialog && loadingDialog.isShowing()) {
                // Made non-cancelable so the result stays up until the 300 ms timer closes it.
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage(str);
                if (flag) {
                    loadingDialog.showResult(true);
                } else {
                    loadingDialog.showResult(false);
                }
                startTimeout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    /**
     * 统一输出日志信息
     *
     * @param str 要输出的日志信息
     */
    public void logMessage(String str) {
        Log.i("showLog", "===>\n" + str);
    }

    /**
     * 销毁所有Activity，并清空Application中的保存变量
     */
    public void finishAllActivities() {
        List activities = BaseApplication.getInstance().getActivities();
        for (Object activity : activities) {
            ((Activity) activity).finish();
        }
        // The list is cleared after the loop, not during it, so it is never modified while being
        // iterated.
        BaseApplication.getInstance().getActivities().clear();
    }

    /**
     * 对话框向服务器通信请求数据信息
     * @param str 显示文字
     */
    public void showLoading(String str) {
        try {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingDialog(this, BaseActivity.this);
            loadingDialog.setMessage(str);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只销毁最后一个Activity并播放退出动画，把它从Application中去掉
     */
    public void finishCurrentActivity() {
        // Acts on the last entry in the application list, which need not be this activity. With an
        // empty list the index is -1 and get throws IndexOutOfBoundsException.
        int size = BaseApplication.getInstance().getActivities().size();
        ((Activity) BaseApplication.getInstance().getActivities()
                .get(size - 1)).finish();
        // overridePendingTransition must follow finish directly for the exit animation to apply.
        animateExit();
        BaseApplication.getInstance().getActivities().remove(size - 1);
    }

    /**
     * 关闭对话框
     */
    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Activity进入动画
     */
    public void animateEnter() {
        overridePendingTransition(R.anim.activity_in_from_right,
                R.anim.activity_center);
    }

    /**
     * 获取顶部标题栏的组件
     *
     * @return 顶部标题栏的组件
     */
    public HeadBarViews createHeadBar() {
        // Looks up the views by id in the current content view, so it must run after
        // setContentView; any id missing from the layout yields null.
        HeadBarViews headBarViews = new HeadBarViews(BaseActivity.this);
        headBarViews.headLeftLayout = (LinearLayout) findViewById(R.id.head_left_linear);
        headBarViews.headLeftImage = (ImageView) findViewById(R.id.head_left_image);
        headBarViews.headTitleText = (TextView) findViewById(R.id.head_title_text);
        headBarViews.headLeftText = (TextView) findViewById(R.id.head_left_text);
        headBarViews.headRightText = (TextView) findViewById(R.id.head_right_text);
        return headBarViews;
    }

    /**
     * Activity退出动画
     */
    public void animateExit() {
        overridePendingTransition(R.anim.activity_center,
                R.anim.activity_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager
                .LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // requestFeature only works before content is added, so subclasses must call
        // super.onCreate before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    protected void onDestroy() {
        try {
            if (null != loadingDialog) {
                // release dismisses the dialog and drops its views. Cancelling the timer stops a
                // scheduled dismissal from running after destruction.
                loadingDialog.release();
            }
            cancelTimeout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back is consumed here instead of the default handling and finishes the last
            // registered activity with the exit animation. Search is swallowed with no action.
            finishCurrentActivity();
            break;
        case KeyEvent.KEYCODE_SEARCH:
            break;
        default:
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
