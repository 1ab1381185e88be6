/*
 * On pull-to-refresh, marks the credits activity's data as loaded and drops the "frame" page
 * parameter so the request carries no page number. It then reloads the coupons.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CreditsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CreditsActivity activity;

	CreditsRefreshListener(CreditsActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.dataLoaded = true;
		this.activity.params.remove("frame");
		this.activity.loadCoupons();
	}
}
