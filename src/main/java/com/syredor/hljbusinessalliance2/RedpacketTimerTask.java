package com.syredor.hljbusinessalliance2;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread and sends message 1 to the activity's handler, so the flower
 * update happens on the handler's thread.
 */
class RedpacketTimerTask extends TimerTask
{
	final GetRedpacketActivity activity;
	
	RedpacketTimerTask(GetRedpacketActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
