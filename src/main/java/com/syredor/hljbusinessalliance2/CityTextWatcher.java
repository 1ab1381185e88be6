/*
 * Filters the city chooser list as the user types, passing the full text to filterCities in
 * chooseMode 0 and to filterAreas otherwise.
 */
package com.syredor.hljbusinessalliance2;

import android.text.Editable;
import android.text.TextWatcher;

class CityTextWatcher implements TextWatcher {
    final City_Choose_Activity activity;

    CityTextWatcher(City_Choose_Activity pActivity) {
        activity = pActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.chooseMode == 0) {
            // Filtering is skipped while the source list is null or empty, so typing before the
            // load finishes changes nothing.
            if (activity.hotCities == null || activity.hotCities.size() == 0) {
                return;
            }
            activity.filterCities(s.toString());
        } else {
            if (activity.areas == null || activity.areas.size() == 0) {
                return;
            }
            activity.filterAreas(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
