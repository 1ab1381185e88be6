/*
 * Retry handler for the order list that sets needReload, resets currentPage to 1 and reloads, so
 * loading restarts from the first page.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class OrderRetryClickListener implements View.OnClickListener {
    private final MyOrderActivity activity;

    OrderRetryClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.needReload = true;
        activity.currentPage = 1;
        activity.loadOrders();
    }
}
