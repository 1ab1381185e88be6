/*
 * Handles messages for MainActivity. Message code 0 clears the backPressed flag and every other
 * code is ignored, so sending message 0 is the way to reset that flag.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {

    final MainActivity activity;

    MainMessageHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.backPressed = false;
                break;
            default:
                break;
        }
    }
}
