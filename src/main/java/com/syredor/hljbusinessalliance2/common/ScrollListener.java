package com.syredor.hljbusinessalliance2.common;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
	final PagedListController controller;

	ScrollListener(PagedListController controller) {
		this.controller = controller;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Load the next page once the end of the list is reached and more items remain.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0) {
			if (!controller.loading
					&& controller.items.size() < controller.totalNum) {
				controller.loadMore();
			}
		}
	}
}
