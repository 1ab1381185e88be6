package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.f;

class CouponRefreshListener implements f.e<ListView> {
	final CouponActivity activity;
	CouponRefreshListener(CouponActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(f<ListView> refreshView) {
		activity.isRefreshing = true;
		activity.requestParams.remove("frame");
		activity.loadFirstPage();
	}
}
