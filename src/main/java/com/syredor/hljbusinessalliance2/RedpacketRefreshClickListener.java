package com.syredor.hljbusinessalliance2;

import android.view.View;

/**
 * Calls requestRedpacket on each tap. Unlike the login listener, it neither checks nor sets the
 * paused flag.
 */
class RedpacketRefreshClickListener implements View.OnClickListener
{
	final GetRedpacketActivity activity;
	
	RedpacketRefreshClickListener(GetRedpacketActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.requestRedpacket();
	}
}
