/*
 * Click handler that finishes the nearby search activity, returning to the screen that opened it.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//Inheritance
class NearbyBackListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyActivity activity;

	//Constructor
	NearbyBackListener(NearbyActivity a)
	{
		activity = a;
	}
	
	//On Click
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
