/*
 * Click handler that clears the pendingRefresh, isLoading and needsRefresh guards on the goods
 * screen, which re-enables the cart and favorite clicks, then calls requestGoodsList.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//刷新页面
class ResetFilterListener implements View.OnClickListener {

    final CodeGoodActivity activity;

    ResetFilterListener(CodeGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingRefresh = false;
        activity.isLoading = false;
        activity.needsRefresh = false;
        activity.requestGoodsList();
    }
}
