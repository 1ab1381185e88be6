/*
 * Pulling the list to refresh calls the activity's loadData, so every pull starts a new load.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TuanRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final TuanListActivity activity;

	TuanRefreshListener(TuanListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData();
	}


}
