/*
 * Lists a shop's activities under a header whose left area gets a back listener. onCreate injects
 * the views and calls initViews, which reads shopName from the intent, attaches a
 * CompanyActionAdapter built with this activity and binds item clicks. No request is sent here;
 * formatDate turns yyyy-MM-dd HH:mm:ss text into MM/dd HH:mm for its callers.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CompanyActionActivity extends BaseActivity{

    @ViewInject(R.id.company_action_list)
    private ListView actionList;
    /**
     * Intent extra shopName; it is package-private, so same-package classes can reach it.
     */
    String shopName;

    /**
     * change format
     * @param originalDate date
     * @return date
     */
    public String formatDate(String originalDate) {
        // Same conversion as ActionInfoActivity.formatDate. Input must be yyyy-MM-dd HH:mm:ss; on
        // a parse failure the trace is printed and "" is returned.
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd HH:mm");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = "";
        try {
            date = outputFormat.format(inputFormat.parse(originalDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * set up head bar and list
     */
    public void initViews () {

        HeadBarViews headBarViews = createHeadBar();
        headBarViews.headTitleText.setText(getResources().getString(R.string.huodong));
        headBarViews.headLeftLayout.setVisibility(View.VISIBLE);
        headBarViews.headLeftLayout.setOnClickListener(new CompanyActionBackListener(CompanyActionActivity.this));

        // Read before the adapter is built, so it is already set when the adapter is created.
        shopName = getIntent().getStringExtra("shopName");
        actionList.setAdapter(new CompanyActionAdapter(CompanyActionActivity.this, CompanyActionActivity.this));
        bindListeners();
    }

    /**
     * set item click listener
     */
    public void bindListeners () {

        // Only item clicks are bound; this list has no refresh or scroll handling.
        actionList.setOnItemClickListener(new CompanyActionItemClickListener(CompanyActionActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_action);
        addActivity(this);
        // Injection must precede initViews, which uses actionList.
        ViewUtils.inject(CompanyActionActivity.this);
        initViews();
    }
}
