/*
 * Pages the credits list as the user scrolls. When the last row becomes visible, it bumps the
 * activity's pageIndex, stores it as the "frame" parameter and asks for more.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.AbsListView;

class CreditsScrollListener implements AbsListView.OnScrollListener {
	final CreditsActivity activity;

	CreditsScrollListener(CreditsActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Load the next page once the end of the list is reached.
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
			// Stops once every item the server reported (totalNum) is already held. For example,
			// 40 of 40 means no further request.
			if(this.activity.coupons.size()==this.activity.totalNum) {
				return;
			}

			// The loading flag is only read here, never set.
			if (this.activity.loading) {
				return;
			}
			// With pageIndex 1, this makes it 2, and "frame" becomes "2".
			this.activity.pageIndex = this.activity.pageIndex + 1;
			this.activity.params.remove("frame");
			this.activity.params.put("frame", new StringBuilder(String.valueOf(this.activity.pageIndex)).toString());
			this.activity.loadMore();
		}

	}
}
