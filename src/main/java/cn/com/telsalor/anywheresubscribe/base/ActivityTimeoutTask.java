/*
 * Timer job for BaseActivity: when it runs, it dismisses the activity's loading dialog if one
 * exists, then cancels that activity's timer and task.
 */
package cn.com.telsalor.anywheresubscribe.base;

import java.util.TimerTask;

/**
 * BaseActivity中使用的计时器任务类
 */
class ActivityTimeoutTask extends TimerTask {
    final BaseActivity activity;

    ActivityTimeoutTask(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.cancelTimeout();
    }
}
