/*
 * Click handler that asks the owning coupon activity to load its coupon data each time the view is
 * tapped.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//Inheritance
class CouponConfirmListener implements View.OnClickListener {

	//Outer Reference
	final OrderCouponActivity activity;

	//Constructor
	CouponConfirmListener(OrderCouponActivity a)
	{
		activity = a;
	}

	//On Click
	@Override
	public void onClick(View v) {
		activity.loadCouponData();
	}
}
