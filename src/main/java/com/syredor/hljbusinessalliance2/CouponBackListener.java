/*
 * Click handler that finishes the owning coupon activity, returning to whichever screen opened it.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//Inheritance
class CouponBackListener implements View.OnClickListener {

	//Outer Reference
	final OrderCouponActivity activity;

	//Constructor
	CouponBackListener(OrderCouponActivity a)
	{
		activity = a;
	}

	//On Click
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
