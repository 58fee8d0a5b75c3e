/*
 * Keeps link clicks inside the explanation WebView: every requested URL is loaded into the same
 * view, and returning true tells the WebView the load has been handled.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShowExplainWebViewClient extends WebViewClient {
	final ShowExplainActivity activity;

	ShowExplainWebViewClient(ShowExplainActivity showExplainActivity) {
		activity = showExplainActivity;
	}

	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		view.loadUrl(url);
		return true;
	}
}
