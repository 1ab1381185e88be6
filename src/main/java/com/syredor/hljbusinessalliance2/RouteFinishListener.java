/*
 * A click listener that closes the route planning screen by finishing its activity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 结束路线规划
 */
class RouteFinishListener implements OnClickListener {
	final RouteActivity activity;

	RouteFinishListener(RouteActivity routeActivity) {
		this.activity = routeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
