/*
 * When run, it sets LifeServiceActivity's progressBar to GONE and does nothing more; as a view
 * change it belongs on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopHideRunnable implements Runnable {

    final LifeServiceActivity activity;

    ShopHideRunnable(LifeServiceActivity lifeServiceActivity) {
        activity = lifeServiceActivity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
