/*
 * Hides LifeServiceActivity's progressBar when run; it must be posted to the UI thread since it
 * changes a view.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopListHideRunnable implements Runnable {

    final LifeServiceActivity activity;

    ShopListHideRunnable(LifeServiceActivity lifeServiceActivity) {
        activity = lifeServiceActivity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
