/*
 * Background task started by CheckInCompleteActivity. It sleeps 1500 ms off the main thread, then
 * sends arg1 = 1 through handler3, which switches to the login screen on the main thread. If the
 * sleep is interrupted, no message is sent.
 */
package com.tordarel.ui.startup;

import android.os.Message;

class DelayedMessageTask implements Runnable {
    final CheckInCompleteActivity activity;

    DelayedMessageTask(CheckInCompleteActivity checkInCompleteActivity) {
        this.activity = checkInCompleteActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            Message msg = activity.handler3.obtainMessage();
            msg.arg1 = 1;
            activity.handler3.sendMessage(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
