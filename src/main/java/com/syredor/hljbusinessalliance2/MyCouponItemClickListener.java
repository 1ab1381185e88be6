/*
 * Receives item clicks from MyCouponActivity's coupon list; the handler body is empty, so tapping
 * a coupon row does nothing here.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;

class MyCouponItemClickListener implements AdapterView.OnItemClickListener {
    private final MyCouponActivity activity;

    MyCouponItemClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
