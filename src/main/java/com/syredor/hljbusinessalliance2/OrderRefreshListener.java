/*
 * Pull-to-refresh handler for the order list that sets needReload and calls loadOrders, leaving
 * currentPage unchanged, unlike the retry listener.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final MyOrderActivity activity;

    OrderRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.needReload = true;
        activity.loadOrders();
    }
}
