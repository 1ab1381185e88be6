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
                if(activity.pageSize>0){
                    activity.firstPage = false;
                    this.sendEmptyMessageDelayed(0, 1000);
                    activity.orderAdapter.setCountdown(true,
                            activity.pageSize);
                    activity.orderAdapter.notifyDataSetChanged();
                    activity.pageSize--;
                } else {
                    activity.pageSize = 60;
                    activity.orderAdapter.setCountdown(false,
                            0);
                    activity.orderAdapter.notifyDataSetChanged();
                    activity.firstPage = true;
                }
                break;
            default:
                break;
        }
    }
}
