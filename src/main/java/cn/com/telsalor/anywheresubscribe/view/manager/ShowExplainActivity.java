/*
 * Shows the usage explanation page in a WebView below a head bar whose left area gets
 * ShowExplainClickListener. initViews turns on zoom and wide-viewport settings, installs
 * ShowExplainWebViewClient and then loads a fixed help page. onCreate must run ViewUtils.inject
 * first so that webView is set.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 使用说明
 */
public class ShowExplainActivity extends BaseActivity {

	@ViewInject(R.id.show_explain_web_view)
	private WebView webView;

	public void initViews() {
		HeadBarViews views = createHeadBar();
		views.headTitleText.setText(getResources().getString(
				R.string.useragreement));
		views.headLeftLayout.setVisibility(View.VISIBLE);
		views.headLeftLayout
				.setOnClickListener(new ShowExplainClickListener(this));

		WebSettings webSettings = webView.getSettings();
		// These settings enable pinch zoom with built-in controls, and lay the page out at its own
		// viewport width, zoomed out to fit the screen.
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// The client is set before loadUrl, so it already handles the first page load.
		webView.setWebViewClient(new ShowExplainWebViewClient(this));
		webView.loadUrl("http://app.example/help/");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_explain);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	public ShowExplainActivity() {
		super();
	}

}
