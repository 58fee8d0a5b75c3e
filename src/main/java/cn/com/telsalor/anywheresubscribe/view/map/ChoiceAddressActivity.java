/*
 * City picker screen that shows the application-wide area list filtered by a search box; its
 * listeners report the chosen city through preferences and a broadcast. onCreate sets the layout,
 * injects views and calls initViews. initViews builds the adapter and registers
 * LocalSuccessReceiver. It fetches areas from the server only when the shared list is empty, then
 * shows the full list. areaList is the filtered subset rebuilt by filterAreas on each call, and
 * item clicks index into it.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;
import cn.com.telsalor.anywheresubscribe.modu.Area;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *选择城市页面
 */
public class ChoiceAddressActivity extends BaseActivity {
	
	List<Area> areaList;
	@ViewInject(R.id.choice_address_linear)
	private LinearLayout linearLayout;
	@ViewInject(R.id.choice_address_list)
	private ListView addressList;
	@ViewInject(R.id.choice_address_input_content)
	EditText inputContent;
	@ViewInject(R.id.choice_address_txt_now_local)
	TextView localAddressText;
	private AreaAdapter adapter;
	@ViewInject(R.id.choice_address_progress)
	ProgressBar progressBar;
	private LocalSuccessReceiver localReceiver;
	
	
	/*
	 *按关键字筛选城市：纯 ASCII 输入匹配拼音，否则匹配城市名
	 */
	public void filterAreas(String keyword){
		areaList.clear();
		// Equal character and byte counts mean every character is a single byte. Input such as
		// "bei" is therefore matched against getPin, while input containing Chinese characters is
		// matched against getName. An empty keyword takes this branch and keeps every area, since
		// any string contains "".
		if(keyword.length() == keyword.getBytes().length){
			for(int i=0; i<BaseApplication.getInstance().getListThree().size(); i++){
				if(BaseApplication.getInstance().getListThree().get(i).getPin().contains(keyword)){
					areaList.add(BaseApplication.getInstance().getListThree().get(i));
				}
			}
		}
		else{
			for(int i=0; i<BaseApplication.getInstance().getListThree().size(); i++){
				if(BaseApplication.getInstance().getListThree().get(i).getName().contains(keyword)){
					areaList.add(BaseApplication.getInstance().getListThree().get(i));
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	/*
	 *初始化标题栏，添加返回按钮事件监听
	 */
	public void initViews() {
		HeadBarViews heads = createHeadBar();
		heads.headTitleText.setText(getResources().getString(R.string.now_local));
		heads.headLeftLayout.setVisibility(View.VISIBLE);
		heads.headLeftLayout.setOnClickListener(new ChoiceAddressClickListener(this));
		areaList = new ArrayList<Area>();
		areaList.clear();
		adapter = new AreaAdapter(this,this);
		addressList.setAdapter(adapter);
		IntentFilter intentFilter = new IntentFilter("anywheresubscribe_local_success");
		localReceiver = new LocalSuccessReceiver(this);
		registerReceiver(localReceiver, intentFilter);
		// A fetch happens only when the shared list is empty; otherwise areas loaded earlier are
		// reused. AreaListCallback calls filterAreas again once a fetch succeeds.
		if(BaseApplication.getInstance().getListThree().size() == 0){
			loadAreas();
		}
		// Shows what is present now, which on a first load stays empty until the reply arrives.
		filterAreas("");
		bindListeners();
	}

	
	/*
	 *城市列表项点击事件监听，选择其中一项即选定；对当前位置栏添加事件监听，点击后结束该页面。
	 */
	public void bindListeners() {
		linearLayout.setOnClickListener(new ChoiceAddressConfirmListener(this));
		addressList.setOnItemClickListener(new ChoiceAddressItemClickListener(this));
		
		/*
		 *监听搜索框文本变化，通过关键字筛选城市列表
		 */
		inputContent.addTextChangedListener(new ChoiceAddressTextWatcher(this));
	}

	
	
	/*
	 *获取城市列表
	 */
	public void loadAreas() {
		JSONObject jsonObject = new JSONObject();
		String url = "";
		try {
			jsonObject.put("op_type", 10014);
			jsonObject.put("task_id", "");
			url = "http://203.0.113.10/www/index.php/wb/sd_area/?json="
					+ URLEncoder.encode(jsonObject.toString(), "UTF-8");
			logMessage(url);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// With a cache expiry of 0 no cached reply is reused, and the request gives up after 5000
		// ms.
		HttpUtils http = new HttpUtils()
				.configTimeout(5000)
				.configDefaultHttpCacheExpiry(0L);
		http.send(HttpRequest.HttpMethod.GET, url, new AreaListCallback(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_address);
		addActivity(this);
		// Views are injected before initViews, which uses them.
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in initViews, so the receiver is released together
		// with the activity.
		this.unregisterReceiver(localReceiver);
	}

	
}
