/*
 * Clears the details activity's three in-progress flags (cart, the isLoadingComments guard and
 * goods) and then reloads its specs. This lets the other purchase buttons act again.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ResetPurchaseFlagsClickListener implements View.OnClickListener {
 final CouponDetailsActivity activity;

 ResetPurchaseFlagsClickListener(CouponDetailsActivity activity) {
    this.activity = activity;
 }

 public void onClick(View view) {
    this.activity.loadingCart = false;
    this.activity.isLoadingComments = false;
    this.activity.isLoadingGoods = false;
    this.activity.loadSpecs();
 }
}
