/*
 * Callback contract with a single method; implementers supply the reload step run by onRefresh.
 */
package cn.com.telsalor.anywheresubscribe.util;

/**
 * Called by RefreshableView when the list is pulled and released: reload the data.
 */
public interface RefreshListener {
	void onRefresh();
}
