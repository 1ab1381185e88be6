/*
 * Closes the owning MyCouponActivity by calling finish whenever the view it is attached to is
 * clicked.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class MyCouponBackClickListener implements View.OnClickListener {

    private final MyCouponActivity activity;

    MyCouponBackClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
