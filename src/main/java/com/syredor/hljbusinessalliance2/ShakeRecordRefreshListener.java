/*
 * Pull-to-refresh handler that restarts shake record loading from page 1. Setting hasMore tells
 * ShakeRecordLoadTask to clear the old rows and to finish the pull gesture.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShakeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ShakeRecordActivity activity;

	ShakeRecordRefreshListener(ShakeRecordActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.hasMore = true;
		activity.pageNumber = 1;
		// no next page while the first one reloads
		activity.refreshing = true;
		activity.loadRecords();
	}
}
