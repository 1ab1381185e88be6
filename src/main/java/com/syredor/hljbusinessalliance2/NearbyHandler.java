/*
 * Waits for a shared last-known location by reposting message 99 to itself, then copies it into
 * NearbyActivity, marks it ready and starts the shop load.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Handler;
import android.os.Message;

// 定位成功，获取附近商家信息
class NearbyHandler extends Handler {

	final NearbyActivity activity;

	NearbyHandler(NearbyActivity paramNearbyActivity) {
		this.activity = paramNearbyActivity;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 99:
			break;
		}
		// Other message codes return early, so only 99 reaches this check.
		if (ApplicationData.lastLocation != null) {
			this.activity.location = ApplicationData.lastLocation;
			this.activity.locationReady = true;
			this.activity.loadShops();
		}else {
			// No location yet, so check again in 100 ms; the loop repeats until one appears.
			sendEmptyMessageDelayed(99, 100L);
		}
	}
}
