/*
 * On a pull-to-refresh gesture, marks the activity as refreshing, drops the "frame" entry from
 * requestParams and asks the activity to load the first page again.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CouponActivity activity;
	CouponRefreshListener(CouponActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.isRefreshing = true;
		activity.requestParams.remove("frame");
		activity.loadFirstPage();
	}
}
