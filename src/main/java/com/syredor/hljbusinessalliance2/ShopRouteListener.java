/*
 * Click handler that opens the route screen for the shop shown in the details activity, passing
 * the shop's latitude and longitude as the "latitude" and "longitude" extras.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

//Inheritance
class ShopRouteListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyShopDetailsActivity activity;

	//Constructor
	ShopRouteListener(NearbyShopDetailsActivity a)
	{
		activity = a;
	}
	
	//On Click
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, RouteActivity.class);
		intent.putExtra("latitude", activity.shop.getLatitude());
		intent.putExtra("longitude", activity.shop.getLongitude());
		activity.startActivity(intent);
	}
}
