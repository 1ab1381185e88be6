/*
 * Activity version of the animation loop. Message 99 replays shakeAnimation and reposts itself
 * after activity.shakeDelay until its pending messages are removed.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Handler;
import android.os.Message;

class ShakeHandler extends Handler {

	final ShakeActivity activity;

	ShakeHandler(ShakeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 99:
			// replay the shake animation and schedule the next round
			activity.shakeImage.startAnimation(activity.shakeAnimation);
			sendEmptyMessageDelayed(99, activity.shakeDelay);
			break;
		}
	}
}
