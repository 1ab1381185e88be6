/*
 * Retry-button handler that reloads the first coupon page without setting isRefreshing, so the
 * full-screen progress path is used.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class MyCouponRetryClickListener implements View.OnClickListener {
    private final MyCouponActivity activity;

    MyCouponRetryClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadFirstPage();
    }
}
