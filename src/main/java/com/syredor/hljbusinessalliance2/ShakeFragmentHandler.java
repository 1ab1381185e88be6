/*
 * Runs ShakeFragment's animation loop. Each message 99 starts the animation and reposts itself
 * after shakeIntervalMillis, so it repeats until stopShaking clears the queue. Other message codes
 * are ignored.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Handler;
import android.os.Message;

class ShakeFragmentHandler extends Handler {

	final ShakeFragment fragment;

	ShakeFragmentHandler(ShakeFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 99:
			// replay the shake animation and schedule the next round
			fragment.shakeImage.startAnimation(fragment.shakeAnimation);
			sendEmptyMessageDelayed(99, fragment.shakeIntervalMillis);
			break;
		}
	}
}
