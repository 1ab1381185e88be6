package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.RouteActivity;

/**
 * Opens the route screen for the owner's current shop.
 */
class GoodsRouteClickListener implements OnClickListener {
	final GoodsAdapter owner;

	GoodsRouteClickListener(GoodsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, RouteActivity.class);
		// productInfo is read when clicked, so it must already be set by then.
		intent.putExtra("latitude", owner.productInfo.getLatitude());
		intent.putExtra("longitude", owner.productInfo.getLongitude());
		owner.context.startActivity(intent);
	}
}
