/*
 * Handles a resend click for one order in MyOrderAdapter: while no countdown runs, it asks the
 * activity to delay its refresh and then starts the resend request for that order.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.bean.Order;

class MyOrderResendListener implements OnClickListener {
    final MyOrderAdapter owner;

    private final Order order;

    MyOrderResendListener(MyOrderAdapter order, Order order1) {
        this.owner = order;
        this.order = order1;
    }

    @Override
    public void onClick(View v) {
        // Clicks during the countdown are dropped without any message.
        if (!owner.resendCounting) {
            owner.activity.delayRefresh();
            owner.requestResend(order.getOrderId());
        }
    }
}
