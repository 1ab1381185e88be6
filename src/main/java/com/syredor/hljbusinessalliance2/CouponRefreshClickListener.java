/*
 * Clicking the attached view reloads the coupon screen's data by calling the activity's
 * loadCoupons.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class CouponRefreshClickListener implements View.OnClickListener {                        //处理优惠券页面 刷新事件

	final UserCouponActivity activity;

	CouponRefreshClickListener(UserCouponActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.loadCoupons();
	}

}
