/*
 * Route-planning map built on the Baidu map SDK. The target comes from the intent's latitude and
 * longitude extras, and the start comes from ApplicationData.lastLocation. A driving search runs
 * on creation, and SearchButtonProcess runs a driving, transit or walking search chosen by the id
 * of the view passed in. Results go to a RouteResultListener bound to this activity. nodeClick
 * pages through the steps in currentRoute using currentStep and shows each step's instruction in a
 * map popup. MapView lifecycle calls are forwarded from the activity's own lifecycle methods.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;



public class RouteActivity extends BaseActivity {
	
	
	private RelativeLayout busLayout;
	private RelativeLayout carLayout;
	private RelativeLayout footLayout;
	
	private ImageView backIcon;
	private ImageView busIcon;
	private ImageView carIcon;
	private ImageView footIcon;
	
	//导航相关
	private LatLng startLatLng;
	private LatLng targetLatLng;
	private RoutePlanSearch routeSearch;
	
	
	ProgressBar loadingBar; 
	Button preButton;
	Button nextButton;
	
	private MapView mapView;
	BaiduMap baiduMap; 

	/**
	 * Shared route state: currentStep -1 means no step has been shown yet. currentRoute is cleared
	 * at the start of each search and read by nodeClick.
	 */
	int currentStep = -1;
	RouteLine currentRoute = null;
	OverlayManager routeOverlay = null;
	private TextView popupView = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);
		// Missing extras default to 0, which places the target at latitude 0, longitude 0.
		double latitude = getIntent().getDoubleExtra("latitude", 0);
		double longitude = getIntent().getDoubleExtra("longitude", 0);
		targetLatLng = new LatLng(latitude, longitude);
		Log.i("targetLatLng", latitude+";"+longitude);
		
		// ApplicationData.lastLocation must be non-null before this activity starts, or this line
		// throws.
		startLatLng = new LatLng(ApplicationData.lastLocation.getLatitude(), 
				ApplicationData.lastLocation.getLongitude());
		System.out.println("本地坐标："+ApplicationData.lastLocation.getLatitude()
				+"------"
				+ApplicationData.lastLocation.getLongitude());
		// startLatLng must be set before bindViews, which centers the map on it. bindViews must
		// run before bindListeners, because baiduMap and routeSearch are created there.
		bindViews();
		bindListeners();

		// Passing carLayout selects the driving branch, which matches the car icon pre-selected in
		// bindViews.
		SearchButtonProcess(carLayout);
	}
	
	protected void onPause() {
		// MapView needs the activity's pause, resume and destroy calls forwarded to it.
		mapView.onPause();
		super.onPause();
	}
	
	protected void onResume() {
		mapView.onResume();
		super.onResume();

	};
	protected void onDestroy() {
		// The route search is destroyed before the map view so that its resources are released.
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	};
	
	
	/**
	 * Each call clears the map and hides the step buttons, then shows the loading bar before the
	 * asynchronous search starts. Exactly one mode icon is marked selected. A transit search also
	 * needs ApplicationData.city as its city.
	 */
	public void SearchButtonProcess(View v) {
		
		currentRoute = null;
    	preButton.setVisibility(View.INVISIBLE);
    	nextButton.setVisibility(View.INVISIBLE);
    	
    	baiduMap.clear();
		PlanNode stNode = PlanNode.withLocation(startLatLng);
		PlanNode enNode = PlanNode.withLocation(targetLatLng);
		 loadingBar.setVisibility(View.VISIBLE);
		if (v.getId() == R.id.rl_car) {
			busIcon.setSelected(false);
			carIcon.setSelected(true);
			footIcon.setSelected(false);
			routeSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(stNode).to(enNode));
		} else if (v.getId() == R.id.rl_bus) {
			busIcon.setSelected(true);
			carIcon.setSelected(false);
			footIcon.setSelected(false);
			routeSearch.transitSearch((new TransitRoutePlanOption()).from(stNode)
					.city(ApplicationData.city).to(enNode));
		} else if (v.getId() == R.id.rl_foot) {
			busIcon.setSelected(false);
			carIcon.setSelected(false);
			footIcon.setSelected(true);
			routeSearch
					.walkingSearch((new WalkingRoutePlanOption()).from(stNode)
							.to(enNode));
		}
		
	}

	

	/**
	 * 节点浏览
	 */
	public void nodeClick(View v) {
		LatLng nodeLocation = null;
		String nodeTitle = null;
		Object step = null;

		// Stepping makes sense only after a route with steps has been stored.
		if (currentRoute == null || currentRoute.getAllStep() == null) {
			return;
		}
		if (currentStep == -1 && v.getId() == R.id.pre) {
			return;
		}
		
		if (v.getId() == R.id.next) {
			// Indices run from 0 to size-1. With 5 steps, "next" moves from 3 to 4, and a further
			// press at 4 returns without change.
			if (currentStep < (currentRoute.getAllStep().size() - 1)) {
				currentStep++;
			} else {
				return;
			}
		} else if (v.getId() == R.id.pre) {
			// "pre" stops at index 0, so it cannot go back to the -1 "nothing shown" state.
			if (currentStep > 0) {
				currentStep--;
			} else {
				return;
			}
		} 

		step = currentRoute.getAllStep().get(currentStep);
		// Each route type exposes its entrance location and instructions through its own step
		// class, hence the instanceof chain. An unrecognised type leaves both values null and
		// returns below.
		if (step instanceof DrivingRouteLine.DrivingStep) {
			nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
		} else if (step instanceof WalkingRouteLine.WalkingStep) {
			nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
		} else if (step instanceof TransitRouteLine.TransitStep) {
			nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
		}

		if (nodeLocation == null || nodeTitle == null) {
			return;
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));

		// show popup
		popupView = new TextView(this);
		popupView.setBackgroundResource(R.drawable.popup);
		popupView.setTextColor(Color.BLACK);
		popupView.setText(nodeTitle);
		// A new popup TextView is created for each step shown, anchored at the step's location
		// with no vertical offset.
		baiduMap.showInfoWindow(new InfoWindow(popupView, nodeLocation, 0));

	}

	/**
	 * 切换路线图标，刷新地图使其生效
	 */
	public void changeRouteIcon(View v) {
		// This does nothing until an overlay exists. Removing and re-adding the overlay redraws it
		// on the map.
		if (routeOverlay == null) {
			return;
		}
		routeOverlay.removeFromMap();
		routeOverlay.addToMap();

	}
	private void bindListeners() {
		backIcon.setOnClickListener(new RouteFinishListener(this));
		baiduMap.setOnMapClickListener(new RouteMapClickListener(this));
		routeSearch.setOnGetRoutePlanResultListener(new RouteResultListener(this));
	}

	private void bindViews() {
		backIcon = (ImageView) findViewById(R.id.iv_back);
		
		busLayout = (RelativeLayout) findViewById(R.id.rl_bus);
		busIcon = (ImageView) findViewById(R.id.iv_bus);
		carLayout = (RelativeLayout)findViewById(R.id.rl_car);
		carIcon = (ImageView) findViewById(R.id.iv_car);
		footLayout = (RelativeLayout)findViewById(R.id.rl_foot);
		footIcon = (ImageView) findViewById(R.id.iv_foot);
		// This matches the driving search that onCreate starts.
		carIcon.setSelected(true);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading); 
		mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(startLatLng));
		preButton = (Button) findViewById(R.id.pre);
		nextButton = (Button) findViewById(R.id.next);
		// The search object is created here and must exist before bindListeners attaches the
		// result listener.
		routeSearch = RoutePlanSearch.newInstance();
	}

	// 定制RouteOverly
	class DrivingOverlay extends DrivingRouteOverlay {

		public DrivingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);

		}

		@Override
		public BitmapDescriptor getTerminalMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
		}
	}

	class WalkingOverlay extends WalkingRouteOverlay {

		public WalkingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);

		}

		@Override
		public BitmapDescriptor getTerminalMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
		}
	}

	class TransitOverlay extends TransitRouteOverlay {

		public TransitOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);

		}

		@Override
		public BitmapDescriptor getTerminalMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
		}
	}

}
