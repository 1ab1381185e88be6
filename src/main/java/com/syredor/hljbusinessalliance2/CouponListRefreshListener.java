/*
 * Reacts to a pull-to-refresh gesture on the coupon list by asking the coupon list activity to
 * load its coupons again, whatever view fired it.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CouponListActivity activity;

	CouponListRefreshListener(CouponListActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.loadCoupons();
	}
}
