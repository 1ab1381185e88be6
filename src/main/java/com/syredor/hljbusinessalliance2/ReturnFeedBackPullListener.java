/*
 * Ties pull-to-refresh on the feedback list to a reload; it sets flagC first so
 * ReturnFeedBackLoadTask skips the loading bar and ends the refresh when done.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ReturnFeedBackPullListener implements OnRefreshListener<ListView> {
	final ReturnFeedBackActivity activity;

	ReturnFeedBackPullListener(ReturnFeedBackActivity returnfeedbackActivity) {
		this.activity = returnfeedbackActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// flagC must be set before loadFeedbacks, because the task reads it in onPreExecute.
		activity.flagC = true;
		activity.loadFeedbacks();
	}
}
