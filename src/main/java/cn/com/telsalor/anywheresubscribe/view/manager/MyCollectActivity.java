/*
 * Lists the user's saved items, read as MyCollect rows from the local database held by the
 * application's DbUtils. initViews builds the head bar and loads collects. It then creates
 * MyCollectAdapter with this activity and attaches item click and long-click listeners, each also
 * given the activity. collects is filled before the adapter is created.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.MyCollect;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

	@ViewInject(R.id.my_collect_list_view)
	private ListView listView;
	@SuppressWarnings("rawtypes")
	List collects;
	MyCollectAdapter adapter;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void initViews() {
		HeadBarViews views = createHeadBar();
		views.headTitleText.setText(getResources()
				.getString(R.string.my_save));
		views.headLeftLayout.setVisibility(View.VISIBLE);
		views.headLeftLayout.setOnClickListener(new MyCollectClickListener(this));

		collects = new ArrayList();
		collects.clear();
		try {
			// findAll runs twice, once to test for null and once to keep the result. When the
			// result is null or a DbException is thrown, collects stays the empty list created
			// above, so it is an empty list rather than null in those cases.
			if(BaseApplication.getInstance().getDbUtils().findAll(MyCollect.class) != null){
				collects = BaseApplication.getInstance().getDbUtils().findAll(MyCollect.class);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		adapter = new MyCollectAdapter(this, MyCollectActivity.this);
		listView.setAdapter(adapter);
		
		bindListeners();
	}

	public void bindListeners() {
		listView.setOnItemClickListener(new MyCollectItemClickListener(this));
		listView.setOnItemLongClickListener(new MyCollectItemLongClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}
	
	public MyCollectActivity() {
		super();
	}

}
