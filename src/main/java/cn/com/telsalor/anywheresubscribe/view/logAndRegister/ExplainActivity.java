/*
 * Shows the service agreement screen opened from RegisterActivity: a static layout with a head bar
 * whose title is set and whose left area is made visible to act as back.
 */
package cn.com.telsalor.anywheresubscribe.view.logAndRegister;

import android.os.Bundle;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

/**
 * 服务协议的条目
 *
 * 
 */
public class ExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        addActivity(this);
        HeadBarViews head = createHeadBar();
        head.headTitleText.setText(getResources().getString(R.string.explain_title));
        head.headLeftLayout.setVisibility(View.VISIBLE);
        // Tapping the left area finishes this screen through ExplainBackListener.
        head.headLeftLayout.setOnClickListener(new ExplainBackListener(this));
    }
}
