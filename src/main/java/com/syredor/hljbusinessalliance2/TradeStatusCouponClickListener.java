/*
 * Leaves the trade status screen for the coupon list. It starts MyCouponActivity, then finishes
 * the status activity so Back skips it.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class TradeStatusCouponClickListener implements View.OnClickListener {
	final TradeStatusActivity activity;

	TradeStatusCouponClickListener(TradeStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyCouponActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
