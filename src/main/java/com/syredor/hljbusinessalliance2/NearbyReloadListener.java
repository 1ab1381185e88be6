/*
 * Click handler that forwards every tap to the nearby activity's showSalesSort method and does
 * nothing else.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//Inheritance
class NearbyReloadListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyActivity activity;

	//Constructor
	NearbyReloadListener(NearbyActivity a)
	{
		activity = a;
	}
	
	//On Click
	@Override
	public void onClick(View v) {
		activity.showSalesSort();
	}
}
