/*
 * On tap, starts ExchangeSubmitOrderActivity with the owning CouponDetailsAdapter's coupon under
 * the extra key "Coupon". The key is case-sensitive, so the receiving activity must read exactly
 * that name.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.ExchangeSubmitOrderActivity;

class ExchangeClickListener implements OnClickListener {
	final CouponDetailsAdapter owner;

	ExchangeClickListener(CouponDetailsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(owner.context, ExchangeSubmitOrderActivity.class);
		i.putExtra("Coupon", owner.coupon.getCoupon());
		owner.context.startActivity(i);
	}
}
