/*
 * Starts loading the next shake record page when the list is scrolled to its end.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.AbsListView;

class ShakeRecordScrollListener implements AbsListView.OnScrollListener {
	final ShakeRecordLoadTask loadTask;

	ShakeRecordScrollListener(ShakeRecordLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the last row is visible, the list is non-empty and fewer than totalNum
		// records are held; for example, first visible 15 plus 5 visible equals 20 total.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0
				&& loadTask.activity.records.size() != loadTask.activity.totalNum) {
			// refreshing blocks a second request until the current one finishes.
			if (!loadTask.activity.refreshing
					&& !loadTask.activity.loadingMore) {
				loadTask.activity.refreshing = true;
				loadTask.activity.pageNumber++;
				loadTask.activity.loadMore();
			}
			loadTask.activity.loadingMore = false;
		}
	}
}
