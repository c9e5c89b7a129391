/*
 * Shows an elderly phone's track on a Baidu map. onCreate requests the track for the "imei" extra
 * and starts a location client that reports every 1000 ms. The "Old_Map" reply is a JSON array. It
 * is parsed into points, plus the last non-empty address and radius, and drawTrack then writes the
 * labels and draws start and end markers joined by a polyline. The location listener ignores the
 * device's own fix. It waits for the first fix after points exist and then centres the map on the
 * first track point. onDestroy stops the client before destroying the map and nulls mapView, so
 * late fixes return early.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.nf.health.app.R;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老人手机用于追踪
 */
public class OldPersonalMapActivity extends BaseActivity {

	LocationClient locationClient;
	BaiduMap baiduMap;
	BitmapDescriptor markerIcon;
	MapView mapView;//百度地图
	String addr;
	String locName;
	String radius;
	String rad;
	/**
	 * Result of splitting locName on ';': the name first, the optional detail second.
	 */
	String[] locNameParts;
	/**
	 * Track points in reply order. The first is drawn as the start and the last as the end.
	 */
	List<LatLng> points = new ArrayList<LatLng>();
	private TextView nameView;
	private TextView contentView;
	private TextView radiusView;
	/**
	 * Stays true until a fix arrives while points is non-empty, so the map is centred at most
	 * once.
	 */
	boolean isFirstLoc = true;
	public MapLocationListener locationListener = new MapLocationListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_old_personal_map);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "轨迹");
		radiusView=(TextView)findViewById(R.id.old_map_mi);
		contentView=(TextView)findViewById(R.id.old_map_content);
		nameView=(TextView)findViewById(R.id.old_map_title);
		
		String imei=getIntent().getStringExtra("imei");
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置普通地图
		healthApi.getOldMobileTrack(imei,"Old_Map");

		
		/** 开启定位图层 */
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this); // 初始化定位客户端
		locationClient.registerLocationListener(locationListener); // 注册监听器
		/** 配置定位信息 */
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 设置是否打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A fix is requested every 1000 ms, so onReceiveLocation keeps running for as long as the
		// page lives.
		option.setScanSpan(1000); // 设置定位频率(单位：ms)
		locationClient.setLocOption(option);
		// 开始定位
		locationClient.start();

	}

	
	@Override
	protected void onPause() {
		// 暂停地图的绘制
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 恢复地图的绘制
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 关闭定位图层并销毁地图
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		try {
			// 手机监护，获取老人手机轨迹
			if ("Old_Map".equals(tag)) {
				// The reply is compared as text: the exact string "[]" means no track and gets a
				// toast instead of parsing.
				if (!data.equals("[]")) {
					JSONArray array=new JSONArray(""+data);
					for(int i=0;i<array.length();i++){
						String json=array.getString(i);
						JSONObject jo=new JSONObject(json);
						String lon=jo.getString("lon");
						String lat=jo.getString("lat");
						addr=jo.getString("address");  //获得当前经纬度地址
						radius=jo.getString("radius");//精度
			
				    	// Each element with a non-empty address overwrites locName, so the last
				    	// one wins. For addresses "A;x", "" and "B;y", locName ends as "B;y".
				    	// radius follows the same rule.
				    	if(!addr.equals("")) {
				    		locName = addr ;
				    		}
				    	if(!radius.equals("")){
				    		 rad = radius;
				    	}
						// A point is kept only when both coordinates are non-empty. LatLng takes
						// latitude first, so lat is parsed before lon.
						if (!lon.equals("")&&!lat.equals("")) {
							points.add(new LatLng(Double.parseDouble(lat), Double
									.parseDouble(lon)));
						}
					}
					drawTrack();
				} else {
					showToast("未获取到轨迹数据");
				}
			}
 		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void drawTrack(){
		//设置地址名
		if(TextUtils.isEmpty(locName)){
			showToast("未获取位置名称");
		}else{
			 // locName is split on ';'. The part before it is the name, the part after is the
			 // detail, which is left empty when there is no ';'.
			 locNameParts = locName.split(";");
			String namePart=locNameParts[0];
			String contentPart=locNameParts.length>1?locNameParts[1]:"";
			radiusView.setText(rad+"米");
			nameView.setText(namePart);
			contentView.setText(contentPart);
			
		}
		// Stops here because points.get(0) below would throw on an empty list.
		if (points.isEmpty()) {
			return;
		}
		//设置起点
		LatLng startPoint = points.get(0);
		BitmapDescriptor bdA = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_goto);
		MarkerOptions ooA = new MarkerOptions().position(startPoint).icon(bdA);
		baiduMap.addOverlay(ooA);
		//设置终点
		LatLng endPoint = points.get(points.size() - 1);
		BitmapDescriptor bdB = BitmapDescriptorFactory
				.fromResource(R.drawable.zhongdian_icon);
		MarkerOptions ooB = new MarkerOptions().position(endPoint).icon(bdB);
		baiduMap.addOverlay(ooB);
		
		// 设置路径
		PolylineOptions ooPolyline = new PolylineOptions().width(10).points (points).color(R.drawable.line);
		//在百度地图上添加覆盖物
		baiduMap.addOverlay(ooPolyline);
	}
	/** 定位请求监听器 */
	public class MapLocationListener implements BDLocationListener {
		@Override
		public void onReceivePoi(BDLocation location) {

		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// mapView is null once onDestroy has run, so fixes arriving after that are dropped.
			if (location == null || mapView == null)
				return;
			if (isFirstLoc) {
				// If the track reply has not arrived yet, points is empty and nothing zooms.
				// isFirstLoc then stays true, so a later fix zooms once the track is there.
				if(points.size()!=0){
					isFirstLoc = false;// 不再为第一次定位
					//设置地图缩放
					LatLng latLng = points.get(0);
					float maxZoomLevel=baiduMap.getMaxZoomLevel();
					float minZoomLevel=baiduMap.getMinZoomLevel();
					// Zooms two levels below the map's maximum, centred on the track's first
					// point, not on the device's location.
					MapStatusUpdate mStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
							latLng, maxZoomLevel-2);
					baiduMap.animateMapStatus(mStatusUpdate);
				}
				
			}
		}
		
	}
	
}
