/*
 * Click handler that closes the shop order screen by finishing its ShopOrderActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopOrderCloseListener implements View.OnClickListener {
	final ShopOrderActivity activity;
	ShopOrderCloseListener(ShopOrderActivity activity){
		this.activity = activity;
		
	}
	public void onClick(View v) {
		activity.finish();
	}
}
