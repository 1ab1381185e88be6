/*
 * Click handler for resend buttons on code-issued orders in OrderAdapter; every click starts a
 * ResendTask for the order captured when the row was bound.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.bean.Order;

class ResendClickListener implements OnClickListener {
    final OrderAdapter owner;

    private final Order order;

    ResendClickListener(OrderAdapter owner, Order order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        owner.requestResend(order.getOrderId());
    }
}
