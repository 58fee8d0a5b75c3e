/*
 * Runs once the map has loaded. It turns on the location layer and places the user's marker at the
 * latitude and longitude stored in preferences. It then animates the view there at zoom level 14
 * and may start a route search toward the stored company coordinates. mapFlag picks the search: 0
 * walks, 2 drives, and any other value searches nothing. Results go to the listener that
 * MapActivity set on routePlanSearch.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

/*
 * 地图加载完毕后，自定义定位，标注自己位置，和道路规划
 */

class MapLoadedCallback implements OnMapLoadedCallback {

	final MapActivity activity;
	
	MapLoadedCallback(MapActivity act){
		this.activity = act;
	}
	
	@Override
	public void onMapLoaded() {
		//设置是否允许定位图层。
		activity.baiduMap.setMyLocationEnabled(true);

		// Each coordinate is parsed from a preference string, so a non-numeric stored value makes
		// Double.parseDouble throw NumberFormatException before anything is drawn.
		MyLocationData locationData = new MyLocationData.Builder()
				.accuracy(0).direction(100)
				.latitude(Double.parseDouble(BaseApplication.getInstance().getPrefs().getString("local_latitude")))
				.longitude(Double.parseDouble(BaseApplication.getInstance().getPrefs().getString("local_longitude")))
				.build();
		// 设置定位数据
		activity.baiduMap.setMyLocationData(locationData);
		// 更新地图
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLngZoom(new LatLng(
						Double.parseDouble(BaseApplication.getInstance().getPrefs().getString("local_latitude")),
						Double.parseDouble(BaseApplication.getInstance().getPrefs().getString("local_longitude"))), 14);
		activity.baiduMap.animateMapStatus(mapStatusUpdate);
		
		// Both end points are built before the flag check, so the same start and end serve either
		// kind of search.
		LatLng sLatLng = new LatLng(Double.parseDouble(BaseApplication.getInstance().getPrefs().getString("local_latitude")), 
				Double.parseDouble(BaseApplication.getInstance().getPrefs().getString("local_longitude")));
		LatLng eLatLng = new LatLng(Double.parseDouble(BaseApplication.getInstance().getPrefs().getString("company_address_lat")), 
				Double.parseDouble(BaseApplication.getInstance().getPrefs().getString("company_address_lng")));
		if(activity.mapFlag == 0){
			activity.routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
	                .from(PlanNode.withLocation(sLatLng))  
	                .to(PlanNode.withLocation(eLatLng)));
		}
		else if(activity.mapFlag == 1){
			// mapFlag 为 1 时不规划路线
		}
		else if(activity.mapFlag == 2){
			activity.routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
	                .from(PlanNode.withLocation(sLatLng))
	                .to(PlanNode.withLocation(eLatLng)));
		}
	}

}
