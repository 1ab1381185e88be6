/*
 * Click handler that finishes the shop details activity, returning to the screen that opened it.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//Inheritance
class ShopDetailsBackListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyShopDetailsActivity activity;

	//Constructor
	ShopDetailsBackListener(NearbyShopDetailsActivity a)
	{
		activity = a;
	}
	
	//On Click
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
