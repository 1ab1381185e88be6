/*
 * Click handler that forwards every tap to the nearby activity's showNewSort method, with no
 * checks of its own.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//Inheritance
class NearbyEmptyRetryListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyActivity activity;

	//Constructor
	NearbyEmptyRetryListener(NearbyActivity a)
	{
		activity = a;
	}
	
	//On Click
	@Override
	public void onClick(View v) {
		activity.showNewSort();
	}
}
