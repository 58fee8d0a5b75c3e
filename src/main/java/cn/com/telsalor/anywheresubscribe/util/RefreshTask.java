/*
 * Animates a RefreshableView header on a background thread. It steps the header's top margin down
 * and pushes each step to the UI thread. When it reaches the target it sets the view's state and,
 * in load mode, calls the listener.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.os.AsyncTask;

/**
 * Scrolls the header of a RefreshableView back up until it is hidden; for LoadTask, only until it
 * is fully shown, then shows it refreshing and calls the listener to reload.
 */
class RefreshTask extends AsyncTask<Void, Integer, Void> {
	private final RefreshableView view;
	private final boolean load;

	RefreshTask(RefreshableView view) {
		this(view, false);
	}

	RefreshTask(RefreshableView view, boolean load) {
		this.view = view;
		this.load = load;
	}

	/**
	 * In load mode the target is 0, the fully shown header. Otherwise it is the view's
	 * initialTopMargin.
	 */
	private int target() {
		return load ? 0 : view.initialTopMargin;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Without layout params there is nothing to animate, and onPostExecute makes the same
		// check.
		if (view.headerParams == null) {
			return null;
		}
		int topMargin = view.headerParams.topMargin;
		// Steps of 20, clamped by Math.max so the target is never overshot. Example with target 0
		// and margin 50: it publishes 30, 10, 0, with a 10 ms pause after each.
		while (topMargin > target()) {
			topMargin = Math.max(topMargin - 20, target());
			publishProgress(topMargin);
			view.sleepQuietly(10);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		// Runs on the UI thread, the only place the header's layout is changed.
		view.headerParams.topMargin = topMargin[0];
		view.headerView.setLayoutParams(view.headerParams);
	}

	@Override
	protected void onPostExecute(Void result) {
		if (view.headerParams == null) {
			return;
		}
		// Sets the target again so the final position is exact even if no progress was published.
		view.headerParams.topMargin = target();
		view.headerView.setLayoutParams(view.headerParams);
		view.state = load ? RefreshableView.REFRESHING : RefreshableView.DONE;
		view.updateHeaderView();
		// The listener is called only in load mode and only when one is set.
		if (load && view.listener != null) {
			view.listener.onRefresh();
		}
	}
}
