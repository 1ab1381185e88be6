package com.syredor.hljbusinessalliance2;

import android.widget.AbsListView;

class OrderScrollListener implements AbsListView.OnScrollListener {
	final ShopOrderActivity activity;

	OrderScrollListener(ShopOrderActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Load the next page once the end of the list is reached; ShopOrderLoadTask advances currentPage.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0) {
			if (!activity.isLastPage && !activity.isLoadingMore
					&& !activity.isFirstLoad) {
				activity.isLoadingMore = true;
				activity.loadOrders();
			}
		}
	}
}
