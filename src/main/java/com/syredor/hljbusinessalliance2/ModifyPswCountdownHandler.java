/*
 * Drives the once-per-second countdown text on ModifyPswActivity's get-code button, using the
 * activity's countdown and isCountingDown fields as shared state. Each message 0 reschedules
 * itself until countdown reaches zero.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class ModifyPswCountdownHandler extends Handler {
    private final ModifyPswActivity activity;

    ModifyPswCountdownHandler(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Starting at 60, the ticks show 60 down to 1, decrementing after each. When
                // countdown is 0, it resets to 60, restores the label, replaces the colors set by
                // VerifyCodeRequestTask and sets isCountingDown true, which the request listener
                // requires.
                if (activity.countdown > 0) {
                    activity.isCountingDown = false;
                    sendEmptyMessageDelayed(0, 1000);
                    activity.getCodeTv.setText(activity.countdown + "秒重新获取");
                    activity.countdown--;
                } else {
                    activity.countdown = 60;
                    activity.getCodeTv.setText("获取验证码");
                    activity.getCodeTv.setBackgroundColor(0xff36bcb1);
                    activity.getCodeTv.setTextColor(Color.WHITE);
                    activity.isCountingDown = true;
                }
                break;
        }
    }
}
