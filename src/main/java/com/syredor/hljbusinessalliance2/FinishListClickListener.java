/*
 * Closes the coupon list activity when its view is clicked.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class FinishListClickListener implements View.OnClickListener {
	final CouponListActivity activity;

	FinishListClickListener(CouponListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
