/*
 * Finishes the job detail screen when its head bar back area is clicked.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.view.View;

class JobInfoBackListener implements View.OnClickListener {
    final JobInformationActivity activity;

    JobInfoBackListener(JobInformationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCurrentActivity();
    }
}
