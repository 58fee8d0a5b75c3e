/*
 * Starts a job list reload with refresh set to true when the user pulls the list down.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

class JobRefreshListener implements cn.com.telsalor.anywheresubscribe.util.RefreshListener {
    final JobListActivity activity;

    JobRefreshListener(JobListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadJobs(true);
    }
}
