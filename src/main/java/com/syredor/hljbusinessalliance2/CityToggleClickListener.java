/*
 * Sets searchActive and reloads the list for the current chooseMode. searchActive is set first, so
 * the load tasks keep the list visible instead of showing the loading bar.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class CityToggleClickListener implements View.OnClickListener {
    final City_Choose_Activity activity;

    CityToggleClickListener(City_Choose_Activity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        activity.searchActive = true;
        if (activity.chooseMode == 0) {
            activity.loadCities();
        } else {
            activity.loadAreas();
        }
    }
}
