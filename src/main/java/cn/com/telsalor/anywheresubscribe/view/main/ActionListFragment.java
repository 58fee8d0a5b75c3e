/*
 * Shows a paged, filterable list of actions fetched from a server. onCreateView inflates the
 * layout and injects the annotated views, then initView creates the items list and adapter, starts
 * the first load and binds the listeners. The helper listener classes share state through this
 * fragment's package-visible fields. A filter change resets page to 0 and clears items before
 * calling loadData. LoadActionsCallback appends each result and advances page.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.adapter.ItemAdapter;
import cn.com.telsalor.anywheresubscribe.adapter.LeftListAdapter;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.util.RefreshableView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动列表界面
 */
public class ActionListFragment extends Fragment {
	/**
	 * These annotated fields are filled by ViewUtils.inject in onCreateView and stay null until
	 * then.
	 */
	@ViewInject(R.id.fragment_three_linear_one)
	private LinearLayout leftTab;//左边筛选条件布局
	@ViewInject(R.id.fragment_three_txt_choice_one)
	TextView leftFilterText;// 左边筛选条件的TextView
	@ViewInject(R.id.fragment_three_linear_two)
	private LinearLayout rightTab;//右边筛选条件布局
	@ViewInject(R.id.fragment_three_txt_choice_two)
	TextView rightFilterText;// 右边筛选条件的TextView
	@ViewInject(R.id.fragment_three_refreshable)
	RefreshableView refreshView;//下拉刷新布局
	@ViewInject(R.id.fragment_three_list_view)
	private ListView listView;// listview
	@ViewInject(R.id.fragment_three_linear)
	LinearLayout dropdownPanel;//下拉条件面板
	@ViewInject(R.id.fragment_three_left_list)
	ListView leftList;// 左侧下拉列表
	@ViewInject(R.id.fragment_three_right_list)
	ListView rightList;// 右侧下拉列表
	@ViewInject(R.id.fragment_three_shade)
	TextView shadeView;// 阴影
	@ViewInject(R.id.fragment_three_linear_no_data)
	LinearLayout noDataPanel;// 无数据

	/**
	 * Holds ShopAction objects and is read and changed by the adapter, the callback and the
	 * listeners.
	 */
	List items;// 列表数据
	ActionAdapter adapter;//适配器
	/**
	 * Next page index, sent as "p". The callback increments it only when a page returns rows, and
	 * filter changes or a retry set it back to 0.
	 */
	int page = 0;// 页码
	/**
	 * Copied from the response's "finish" value; the scroll listener loads another page only while
	 * it is 0.
	 */
	int finishFlag;// 是否完成
	/**
	 * False while a request is pending and set true by the callback on success or failure, which
	 * keeps scroll paging from starting another request meanwhile.
	 */
	boolean loaded;// 是否加载完成
	boolean atBottom;// 是否滑到底部
	/**
	 * Set to 2 by the right list's position 0 and to 1 by position 1; the default of 2 matches
	 * position 0.
	 */
	int type = 2;// 活动类型
	/**
	 * Index of the current left-list selection, sent as "classkey".
	 */
	int classKey = 0;// 分类

	/**
	 * 转换时间
	 */
	public String formatTime(String time) {
		// Returns an empty string when the input does not match yyyy-MM-dd HH:mm:ss. Both
		// formatters are local to each call, so no SimpleDateFormat instance is shared.
		String s = "";
		SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd HH:mm");
		SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = serverFormat.parse(time);
			s = displayFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;

	}

	/**
	 * 初始化视图
	 */
	public void initView() {
		// The list must exist before the adapter, loadData or any listener touches it.
		items = new ArrayList();
		items.clear();
		adapter = new ActionAdapter(this, getActivity());
		listView.setAdapter(adapter);
		listView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.list_item_layout));
		leftList.setAdapter(new LeftListAdapter( getActivity()));
		rightList.setAdapter(new ItemAdapter( getActivity()));
		// The first load passes false, so results are appended and, because items is empty, the
		// loading overlay is shown.
		loadData( false);// 加载数据
		bindListeners();// 添加事件监听
	}

	/**
	 * 加载活动列表数据
	 */
	public void loadData(final boolean isUpdate) {
		// The chosen area is used unless it is empty or the literal "null", in which case the
		// local area is used instead.
		String areaId = BaseApplication.getInstance().getPrefs()
			.getString("choice_area_id");
		if (areaId.equals("") || areaId.equals("null")) {
			areaId =  BaseApplication.getInstance().getPrefs()
				.getString("local_area_id");
		}
		String url = "";
		// The request parameters are built as JSON and URL-encoded into the "json" query
		// parameter; classKey, type and page carry the current filters and position.
		final JSONObject obj = new JSONObject();
		try {
			obj.put("classkey", classKey);
			obj.put("op_type", 10018);
			obj.put("task_id", "");
			obj.put("type", type);
			obj.put("keyword", "");
			obj.put("lat",  BaseApplication.getInstance().getPrefs()
				.getString("local_latitude"));
			obj.put("lng",  BaseApplication.getInstance().getPrefs()
				.getString("local_longitude"));
			obj.put("area_id", areaId);
			obj.put("p", page);
			url = "http://203.0.113.22/www/index.php/wb/sd_act/?json="
				+ URLEncoder.encode(obj.toString(), "UTF-8");
			((MainFragmentActivity) getActivity()).logMessage("http://203.0.113.22/www/index.php/wb/sd_act/?json="
				+ obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Cleared before sending; the callback sets it back to true on every outcome.
		loaded = false;
		// The blocking loading indicator appears only while the list is empty; later pages and
		// refreshes run without it.
		if (items.size() == 0) {
			((MainFragmentActivity) getActivity()).showLoading(getResources().getString(R.string.get_data_ing));
		}
		HttpUtils sender = new HttpUtils();
		// The request times out after five seconds, and a cache expiry of 0 keeps HttpUtils from
		// returning a stored response for the same GET.
		sender.configTimeout(5000);
		sender.configDefaultHttpCacheExpiry(0);
		// The callback keeps isUpdate; when it is true, the response replaces the list instead of
		// being appended.
		sender.send(HttpRequest.HttpMethod.GET, url,
			new LoadActionsCallback(this, isUpdate));
	}

	/**
	 * 初始化各种事件监听
	 */
	public void bindListeners() {
		leftTab.setOnClickListener(new ShowLeftListListener(this));//点击筛选条件
		rightTab.setOnClickListener(new ShowRightListListener(this));
		refreshView.setOnRefreshListener(new ActionListRefreshListener(this),
			0);
		// Each listener gets this fragment and reads or changes its shared fields directly.
		listView.setOnItemClickListener(new ActionClickListener(this));//点击活动列表
		dropdownPanel.setOnClickListener(new HideListListener(this));
		leftList.setOnItemClickListener(new LeftItemClickListener(this));//对应的条件选项列表
		rightList.setOnItemClickListener(new RightItemClickListener(this));
		listView.setOnScrollListener(new ScrollListener(this));//滚动事件
		noDataPanel.setOnClickListener(new RetryClickListener(this));//点击数据加载失败面板重试
	}


	/**
	 * 创建视图时调用该方法
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
													 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_three, container,
			false);
		// Injection has to come before initView, which uses the injected views.
		ViewUtils.inject(this, view);
		initView();
		return view;
	}

}
