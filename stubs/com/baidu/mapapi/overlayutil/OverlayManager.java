// Stand-in for the Baidu map SDK (a device/renderer): the overlay helper of the SDK samples; it keeps the route line it
// is given and whether it is on the map, and zoomToSpan centres the map between the route's start and end.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	final BaiduMap baiduMap;
	RouteLine<?> routeLine;
	private boolean onMap;

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void addToMap() {
		onMap = true;
	}

	public void removeFromMap() {
		onMap = false;
	}

	public void zoomToSpan() {
		if (!onMap || routeLine == null) {
			return;
		}
		LatLng start = routeLine.getStarting().getLocation();
		LatLng end = routeLine.getTerminal().getLocation();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
				(start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2)));
	}
}
