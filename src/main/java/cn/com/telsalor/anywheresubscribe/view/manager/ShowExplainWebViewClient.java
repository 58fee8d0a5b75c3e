package cn.com.telsalor.anywheresubscribe.view.manager;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShowExplainWebViewClient extends WebViewClient {
	final ShowExplainActivity activity;

	ShowExplainWebViewClient(ShowExplainActivity paramShowExplainActivity) {
		activity = paramShowExplainActivity;
	}

	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		paramWebView.loadUrl(paramString);
		return true;
	}
}
