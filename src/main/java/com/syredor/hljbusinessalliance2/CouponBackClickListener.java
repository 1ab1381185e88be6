/*
 * Closes the coupon screen when the attached view is clicked, by finishing the activity given at
 * construction.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class CouponBackClickListener implements View.OnClickListener {            //处理优惠券页面 返回事件点击

	final UserCouponActivity activity;

	CouponBackClickListener(UserCouponActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
