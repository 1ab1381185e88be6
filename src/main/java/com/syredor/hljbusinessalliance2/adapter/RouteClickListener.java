/*
 * Opens RouteActivity for the coupon shown by the adapter. It passes the coupon's coordinates as
 * the extras named latitude and longitude.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.RouteActivity;

class RouteClickListener implements View.OnClickListener {
	final CouponDetailAdapter host;

	RouteClickListener(CouponDetailAdapter host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.context, RouteActivity.class);
		intent.putExtra("latitude", host.couponInfo.getLatitude());
		intent.putExtra("longitude", host.couponInfo.getLongitude());
		host.context.startActivity(intent);
	}
}
