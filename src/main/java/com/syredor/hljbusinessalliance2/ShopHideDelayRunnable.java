/*
 * Runnable that hides LifeServiceActivity's progressBar when run; because it changes a view, it
 * has to run on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopHideDelayRunnable implements Runnable {

    final LifeServiceActivity activity;

    ShopHideDelayRunnable(LifeServiceActivity lifeServiceActivity) {
        activity = lifeServiceActivity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
