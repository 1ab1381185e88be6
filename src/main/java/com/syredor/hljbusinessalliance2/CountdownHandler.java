/*
 * Runs a one-second countdown on the activity's verify-code view. Each message 0 shows the count,
 * lowers it by one and schedules the next message a second later. Starting at 60, the view shows
 * 60 down to 1, and the next message resets the count to 60, clears the text, restores the colours
 * and sets isFirstLoad. The first message must come from outside this class.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final UserCreditsActivity activity;

	CountdownHandler(UserCreditsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.countdown > 0) {
				activity.isFirstLoad = false;
				sendEmptyMessageDelayed(0, 1000);
				activity.getVerifyCodeView
						.setText(activity.countdown + "");
				activity.countdown--;
			} else {
				activity.countdown = 60;
				activity.getVerifyCodeView.setText("");
				activity.getVerifyCodeView.setBackgroundColor(0xff36bcb1);
				activity.getVerifyCodeView.setTextColor(0xffffffff);
				activity.isFirstLoad = true;
			}
			break;
		}
	}
}
