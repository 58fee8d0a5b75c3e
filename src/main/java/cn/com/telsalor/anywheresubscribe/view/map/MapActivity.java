/*
 * Map screen that marks the user's stored location and, depending on the mapFlag extra, searches a
 * route to the stored company position. onCreate injects views and calls initViews. initViews
 * reads mapFlag and shopName from the intent and registers a LocationReceiver. It also connects
 * MapLoadedCallback and RouteResultListener to the map and the route search, so the real work
 * starts when the map finishes loading. The lifecycle overrides pass pause, resume and destroy on
 * to the MapView. On destroy they also release the route search and the receiver.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseActivity;
import cn.com.telsalor.anywheresubscribe.base.HeadBarViews;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/*
 *百度地图，显示当前位置到公司的路线
 */
public class MapActivity extends BaseActivity {


	@ViewInject(R.id.bmapView)
	private MapView mapView;
	BaiduMap baiduMap;
	int mapFlag = 0;
	RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
	
	OnMapLoadedCallback mapLoadedCallback = new MapLoadedCallback(this);
	OnGetRoutePlanResultListener routePlanListener = new RouteResultListener(this);
	private LocationReceiver localReceiver;
	private String shopName;
	
	public void initViews() {
		// A missing extra gives -1, which matches neither flag that MapLoadedCallback searches for
		// (0 or 2), so no route is requested.
		mapFlag =  getIntent().getIntExtra("mapFlag", -1);
		shopName = getIntent().getStringExtra("shopName");
		HeadBarViews heads = createHeadBar();
		heads.headTitleText.setText(shopName);
		heads.headLeftLayout.setVisibility(View.VISIBLE);
		heads.headLeftLayout.setOnClickListener(new MapBackClickListener(this));

		IntentFilter intentFilter = new IntentFilter("anywheresubscribe_local_success");
		localReceiver = new LocationReceiver(this);
		registerReceiver(localReceiver, intentFilter);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapLoadedCallback(mapLoadedCallback);
		routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
		
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		routePlanSearch.destroy();
		unregisterReceiver(localReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

}
