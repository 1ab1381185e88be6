/*
 * Runs on the Timer's thread when the splash delay elapses. It starts MainActivity and finishes
 * the splash activity so Back does not return to it.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final SplashScreenActivity activity;

	SplashTimerTask(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
