package com.syredor.hljbusinessalliance2;

import android.widget.AbsListView;

class MyOrderScrollListener implements AbsListView.OnScrollListener {
	final MyOrderActivity activity;

	MyOrderScrollListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Load the next page once the end of the list is reached; OrderListLoadTask advances currentPage.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0) {
			if (!activity.loading && !activity.hasMore && !activity.orders.isEmpty()) {
				activity.pageEnd = true;
				activity.loadOrders();
			}
		}
	}
}
