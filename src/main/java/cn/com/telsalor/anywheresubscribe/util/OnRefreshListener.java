package cn.com.telsalor.anywheresubscribe.util;

/**
 * RefreshListener under the name view/main/RefreshListener implements.
 */
public interface OnRefreshListener extends RefreshListener {
}
