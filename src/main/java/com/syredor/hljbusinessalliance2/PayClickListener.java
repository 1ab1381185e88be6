/*
 * Calls submitOrder only while reloadNeeded is false, and sets the flag first, so later taps do
 * nothing until NetworkRetryListener clears it.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final CashSubmitOrderActivity activity;

    PayClickListener(CashSubmitOrderActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        // 防止多次点击
        if (!activity.reloadNeeded) {
            activity.reloadNeeded = true;
            activity.submitOrder();
        }
    }
}
