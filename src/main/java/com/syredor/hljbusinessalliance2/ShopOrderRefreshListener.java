/*
 * Pull-to-refresh handler for the order list. ShopOrderLoadTask reads refreshing to clear the
 * rows, restart at page 1 and end the pull gesture when done.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ShopOrderActivity activity;
	ShopOrderRefreshListener(ShopOrderActivity activity){
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshing = true;
		activity.loadOrders();
	}
}
