// Stand-in for the Baidu map SDK (a device/renderer): route planning; it answers its listener on the main thread with
// one route of one straight step from the start to the end node, with the real distance between them.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

public class RoutePlanSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		RouteNode start = RouteNode.location(option.from.location);
		RouteNode end = RouteNode.location(option.to.location);
		DrivingRouteLine line = new DrivingRouteLine(start, end, Collections.singletonList(
				new DrivingRouteLine.DrivingStep(start, instructions("驾车", start, end))));
		final DrivingRouteResult result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR,
				Collections.singletonList(line));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		RouteNode start = RouteNode.location(option.from.location);
		RouteNode end = RouteNode.location(option.to.location);
		TransitRouteLine line = new TransitRouteLine(start, end, Collections.singletonList(
				new TransitRouteLine.TransitStep(start, instructions("乘车", start, end))));
		final TransitRouteResult result = new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR,
				Collections.singletonList(line));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		RouteNode start = RouteNode.location(option.from.location);
		RouteNode end = RouteNode.location(option.to.location);
		WalkingRouteLine line = new WalkingRouteLine(start, end, Collections.singletonList(
				new WalkingRouteLine.WalkingStep(start, instructions("步行", start, end))));
		final WalkingRouteResult result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR,
				Collections.singletonList(line));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static String instructions(String mode, RouteNode start, RouteNode end) {
		long metres = Math.round(DistanceUtil.getDistance(start.getLocation(), end.getLocation()));
		return "从起点" + mode + metres + "米到达终点";
	}
}
