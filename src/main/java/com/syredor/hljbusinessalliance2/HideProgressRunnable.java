/*
 * Hides the TravelHotelActivity loading bar with GONE, freeing its layout space, when run as a
 * Runnable.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HideProgressRunnable implements Runnable
{
	final TravelHotelActivity activity;
	
	HideProgressRunnable(TravelHotelActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.loadingBar.setVisibility(View.GONE);
	}
}
