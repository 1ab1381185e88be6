/*
 * Click handler that reloads the shop orders through ShopOrderActivity.loadOrders without changing
 * any flags.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopOrderRetryListener implements android.view.View.OnClickListener {

	ShopOrderRetryListener(ShopOrderActivity activity) {
		this.activity = activity;
	}

	final ShopOrderActivity activity;

	public void onClick(View v) {
		activity.loadOrders();
	}
}
