package com.syredor.hljbusinessalliance2;

import android.widget.AbsListView;

class CouponScrollListener implements AbsListView.OnScrollListener {
	final MyCouponActivity activity;

	CouponScrollListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Load the next page once the end of the list is reached and more coupons remain.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0) {
			// The first page counts only once it is shown: totalNum is read in the background.
			if (!activity.isLoading && !activity.couponData.isEmpty()
					&& activity.couponData.size() < activity.totalNum) {
				activity.loadNextPage();
			}
		}
	}
}
