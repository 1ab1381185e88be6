/*
 * Drives the 60-second wait on the register screen's verification code button, one tick per
 * message 0, rescheduling itself every second. For example, countdown 60 shows "60秒重新获取", then 59
 * and so on down to 1; the next tick sees 0, resets countdown to 60, restores the button colours
 * and sets countingDown to true. Other message codes are ignored.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */
class RegeditCountdownHandler extends Handler {
	final RegeditActivity activity;

	RegeditCountdownHandler(RegeditActivity regeditActivity) {
		this.activity = regeditActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.countdown > 0) {
				// countingDown is false while the timer runs; RegeditVerifyCodeListener only acts
				// when it is true, which blocks repeat code requests.
				activity.countingDown = false;
				sendEmptyMessageDelayed(0, 1000);
				activity.getAuthView.setText(activity.countdown + "秒重新获取");
				activity.countdown--;
			} else {
				activity.countdown = 60;
				activity.getAuthView.setText("获取验证码");
				activity.getAuthView.setBackgroundColor(0xFF36BCB1);
				activity.getAuthView.setTextColor(0xFFFFFFFF);
				activity.countingDown = true;
			}
			break;
		}
	}
}
