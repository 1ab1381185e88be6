/*
 * Closes the coupon details activity when its view is clicked.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
	final CouponDetailsActivity activity;

	FinishActivityClickListener(CouponDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
