/*
 * Handles taps on the route map: a tap on the map hides any open info window, and a POI tap does
 * nothing and returns false.
 */
package com.syredor.hljbusinessalliance2;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 路线规划的监听
 */
class RouteMapClickListener implements BaiduMap.OnMapClickListener {
	final RouteActivity activity;

	RouteMapClickListener(RouteActivity routeActivity) {
		this.activity = routeActivity;
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		activity.baiduMap.hideInfoWindow();
	}
}
