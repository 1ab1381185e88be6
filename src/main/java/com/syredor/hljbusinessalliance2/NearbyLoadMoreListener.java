/*
 * Click handler that starts another shop load in the nearby activity, but only once its location
 * is ready; earlier taps are ignored.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//Inheritance
class NearbyLoadMoreListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyActivity activity;

	//Constructor
	NearbyLoadMoreListener(NearbyActivity a)
	{
		activity = a;
	}
	
	//On Click
	@Override
	public void onClick(View v) {
		if(activity.locationReady)
		{
			activity.loadShops();
		}
	}
}
