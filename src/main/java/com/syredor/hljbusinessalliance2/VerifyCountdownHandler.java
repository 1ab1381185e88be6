/*
 * Drives the once-per-second countdown on RefondModifyPsdActivity's get-code button. It uses
 * activity.countdownSeconds as the shared counter and canRequestCode as the gate that
 * SendVerifyCodeListener reads.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class VerifyCountdownHandler extends Handler {

	final RefondModifyPsdActivity activity;

	VerifyCountdownHandler(RefondModifyPsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Each tick with a positive count shows that count, schedules the next tick one second
			// later and then decrements. Starting at 60, the button reads 60 down to 1; the tick
			// at 0 resets the count to 60, restores the button and allows requests again.
			if (activity.countdownSeconds > 0) {
				activity.canRequestCode = false;
				sendEmptyMessageDelayed(0, 1000);
				activity.getAuthButton.setText(new StringBuilder().append(
						activity.countdownSeconds).append("秒重新获取").toString());
				activity.countdownSeconds--;
			} else {
				activity.countdownSeconds = 60;
				activity.getAuthButton.setText("获取验证码");
				activity.getAuthButton.setBackgroundColor(0xff36bcb1);
				activity.getAuthButton.setTextColor(Color.WHITE);
				activity.canRequestCode = true;
			}
			break;
		}
	}
}
