/*
 * Opens RouteActivity for one nearby shop, passing the shop's latitude and longitude as extras and
 * starting the activity from the context of the NearbyShopAdapter that created this listener
 * during a row bind.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.RouteActivity;
import com.syredor.hljbusinessalliance2.bean.NearbyShopBean;

class ShopMapClickListener implements View.OnClickListener {
	final NearbyShopAdapter adapter;
	private final NearbyShopBean shop;

	ShopMapClickListener(NearbyShopAdapter adapter, NearbyShopBean shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,RouteActivity.class);
		intent.putExtra("latitude", shop.getLatitude());
		intent.putExtra("longitude",shop.getLongitude());
		adapter.context.startActivity(intent);
	}
}
