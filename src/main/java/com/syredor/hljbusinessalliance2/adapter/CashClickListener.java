package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.CashSubmitOrderActivity;

/**
 * Starts the cash order screen for this adapter's coupon.
 */
class CashClickListener implements OnClickListener {
	final CouponDetailsAdapter owner;

	CashClickListener(CouponDetailsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(owner.context, CashSubmitOrderActivity.class);
		// Passed under the key "Coupon", the same key the exchange flow uses.
		i.putExtra("Coupon", owner.coupon.getCoupon());
		owner.context.startActivity(i);
	}
}
