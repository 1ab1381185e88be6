/*
 * Calls the activity's flowerView.update for every message. Overriding dispatchMessage means what,
 * callbacks and handleMessage are all ignored.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Handler;
import android.os.Message;

class RedpacketHandler extends Handler
{
	final GetRedpacketActivity activity;
	
	RedpacketHandler(GetRedpacketActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg)
	{
		activity.flowerView.update();
	}
}
