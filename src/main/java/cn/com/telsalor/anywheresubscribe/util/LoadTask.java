/*
 * LoadTask is a RefreshTask with load set to true: it stops at margin 0 and then triggers the
 * listener.
 */
package cn.com.telsalor.anywheresubscribe.util;

/**
 * Scrolls the header of a RefreshableView to fully shown, shows it refreshing and calls the
 * listener to reload; the listener's caller ends it with RefreshableView.refresh().
 */
class LoadTask extends RefreshTask {
	LoadTask(RefreshableView view) {
		super(view, true);
	}
}
