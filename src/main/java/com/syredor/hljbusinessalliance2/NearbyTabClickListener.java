/*
 * Nearby tab handler: it swaps nearbyFragment in under the tag "NearbyFragment". It marks the
 * shake tab selected and deselects the others, so this fragment and the shake tab always go
 * together.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.AppRegistry;

class NearbyTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    NearbyTabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        AppRegistry.switchFragment(activity.nearbyFragment, activity.fragmentManager, "NearbyFragment");
        activity.deselectHomeTab();
        activity.selectShakeTab();
        activity.deselectShopsTab();
        activity.deselectMineTab();
    }
}
