/*
 * Starts a refresh when the user pulls the list down.
 */
package com.syredor.hljbusinessalliance2.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {
final PagedListController controller;

RefreshListener(PagedListController controller) {
    this.controller = controller;
}

@Override
public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    // Set first so OrderRefreshTask skips the loading image and later calls onRefreshComplete on
    // the list.
    controller.refreshing = true;
    controller.refresh();
}
}
