// Stand-in for the Baidu map SDK (a device/renderer): the map of a MapView; it keeps the status and listeners it is
// given and shows an info window by adding its view to the MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	public interface OnMapClickListener {

		void onMapClick(LatLng latLng);

		boolean onMapPoiClick(MapPoi poi);
	}

	// Nothing draws markers, so nothing taps one: the stand-in has no callback to make.
	public interface OnMarkerClickListener {
	}

	private final MapView mapView;
	private MapStatusUpdate mapStatus;
	private InfoWindow infoWindow;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void clear() {
		hideInfoWindow();
	}

	public void setMapStatus(MapStatusUpdate mapStatus) {
		this.mapStatus = mapStatus;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		hideInfoWindow();
		this.infoWindow = infoWindow;
		mapView.addView(infoWindow.view);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			mapView.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		this.mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}
}
