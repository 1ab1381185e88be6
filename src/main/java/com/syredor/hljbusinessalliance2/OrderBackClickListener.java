/*
 * Back-button listener for MyOrderActivity; every click calls finish on the activity passed to the
 * constructor.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
    private final MyOrderActivity activity;

    OrderBackClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
