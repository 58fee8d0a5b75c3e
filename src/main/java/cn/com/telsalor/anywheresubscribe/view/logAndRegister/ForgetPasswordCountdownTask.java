/*
 * Runs a resend countdown for the get-code text on the password-reset screen, using the activity's
 * sessionState as the shared counter. Setup disables the text and sets the count to 60. The worker
 * thread lowers it once per second and posts progress. The UI thread shows the label with the
 * remaining count and re-enables clicks when the loop ends.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.os.AsyncTask;

import cn.com.telsalor.anywheresubscribe.R;

//新线程处理验证码定时
class ForgetPasswordCountdownTask extends AsyncTask<Void, Integer, Void> {

    final ForgetPasswordActivity activity;

    ForgetPasswordCountdownTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.getCheckText.setClickable(false);
        activity.sessionState = 60;
    }

    protected Void doInBackground(Void... params) {
        // When a callback sets sessionState to 1, the wait ends early: this pass takes it to 0,
        // the label resets, and the loop exits after one more sleep.
        while(activity.sessionState > 0) {
            synchronized (activity) { activity.sessionState--; }
            publishProgress();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.getCheckText.setClickable(true);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if(activity.sessionState == 0) {
            activity.getCheckText.setText(activity.getResources().getString(R.string.get_check));
        } else {
            activity.getCheckText.setText(activity.getResources().getString(R.string.get_check)+"("+activity.sessionState+")");
        }
    }
}
