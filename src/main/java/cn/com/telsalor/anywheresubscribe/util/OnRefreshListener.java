package cn.com.telsalor.anywheresubscribe.util;

/**
 * RefreshListener under the name view/main/ShopListRefreshListener implements.
 */
public interface OnRefreshListener extends RefreshListener {
}
