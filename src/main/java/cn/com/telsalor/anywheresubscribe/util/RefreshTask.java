package cn.com.telsalor.anywheresubscribe.util;

import android.os.AsyncTask;

/**
 * Scrolls the header of a RefreshableView back up until it is hidden.
 */
class RefreshTask extends AsyncTask<Void, Integer, Void> {
	private final RefreshableView view;

	RefreshTask(RefreshableView view) {
		this.view = view;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (view.headerParams == null) {
			return null;
		}
		int topMargin = view.headerParams.topMargin;
		while (topMargin > view.initialTopMargin) {
			topMargin = Math.max(topMargin - 20, view.initialTopMargin);
			publishProgress(topMargin);
			view.sleepQuietly(10);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		view.headerParams.topMargin = topMargin[0];
		view.headerView.setLayoutParams(view.headerParams);
	}

	@Override
	protected void onPostExecute(Void result) {
		if (view.headerParams == null) {
			return;
		}
		view.headerParams.topMargin = view.initialTopMargin;
		view.headerView.setLayoutParams(view.headerParams);
		view.state = RefreshableView.DONE;
		view.updateHeaderView();
	}
}
