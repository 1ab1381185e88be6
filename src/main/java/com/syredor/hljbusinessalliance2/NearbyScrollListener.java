package com.syredor.hljbusinessalliance2;

import android.widget.AbsListView;

class NearbyScrollListener implements AbsListView.OnScrollListener {

	final NearbyActivity activity;

	NearbyScrollListener(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * At the end of the list the next page is loaded: hasMore shows the footer, sorted means no more data.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0) {
			if (activity.locationReady && !activity.sorted && !activity.refreshing) {
				activity.hasMore = true;
				activity.loadShops();
			}
		}
	}
}
