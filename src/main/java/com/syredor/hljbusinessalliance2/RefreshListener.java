/*
 * Click handler that reloads the coupon list from page one. It clears loadingMore and sets
 * categoryChanged so the list stays visible, then reloads the adverts and the shops.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//刷新数据
class RefreshListener implements View.OnClickListener {

    final ConpenSecondActivity activity;

    RefreshListener(ConpenSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingMore = false;
        activity.categoryChanged = true;
        activity.pageNo = 1;
        activity.loadAdverts();
        activity.loadShops();
    }
}
