package cn.com.telsalor.anywheresubscribe.util;

import android.os.AsyncTask;

/**
 * Scrolls the header of a RefreshableView to fully shown, shows it refreshing and calls the
 * listener to reload; the listener's caller ends it with RefreshableView.refresh().
 */
class LoadTask extends AsyncTask<Void, Integer, Void> {
	private final RefreshableView view;

	LoadTask(RefreshableView view) {
		this.view = view;
	}

	@Override
	protected Void doInBackground(Void... params) {
		int topMargin = view.headerParams.topMargin;
		while (topMargin > 0) {
			topMargin = Math.max(topMargin - 20, 0);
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
		view.headerParams.topMargin = 0;
		view.headerView.setLayoutParams(view.headerParams);
		view.state = RefreshableView.REFRESHING;
		view.updateHeaderView();
		if (view.listener != null) {
			view.listener.onRefresh();
		}
	}
}
