/*
 * Drives a one-second countdown on MyOrderActivity's order adapter through message 0, which
 * reschedules itself while countdown is above zero; other message codes are ignored.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Handler;
import android.os.Message;

class OrderCountdownHandler extends Handler {
    private final MyOrderActivity activity;

    OrderCountdownHandler(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 每秒倒计时一次, 归零后复位为 60
                if(activity.countdown>0){
                    activity.firstLoad = false;
                    // The next tick is posted before the adapter is updated, so starting from 60
                    // the adapter shows 60, 59, and so on down to 1 over 60 seconds. At 0 the
                    // handler stops posting, restores 60, turns the countdown display off and sets
                    // firstLoad back to true.
                    this.sendEmptyMessageDelayed(0, 1000);
                    activity.orderAdapter.setCountdown(true,
                            activity.countdown);
                    activity.orderAdapter.notifyDataSetChanged();
                    activity.countdown--;
                } else {
                    activity.countdown = 60;
                    activity.orderAdapter.setCountdown(false,
                            0);
                    activity.orderAdapter.notifyDataSetChanged();
                    activity.firstLoad = true;
                }
                break;
            default:
                break;
        }
    }
}
