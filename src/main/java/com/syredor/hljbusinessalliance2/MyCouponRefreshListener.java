/*
 * Handles pull-to-refresh on the coupon list by flagging a refresh and reloading the first page.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyCouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final MyCouponActivity activity;

    MyCouponRefreshListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Set before loadFirstPage so that CouponRefreshTask keeps the list visible and later
        // calls onRefreshComplete.
        activity.isRefreshing = true;

        activity.loadFirstPage();
    }
}
