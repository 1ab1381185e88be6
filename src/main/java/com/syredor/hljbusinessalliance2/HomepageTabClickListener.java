/*
 * Home tab handler: it shows homeFragment through AppRegistry.switchFragment under the tag
 * "HomepageFragment". It then refreshes that fragment and marks the home tab selected and the
 * other three tabs unselected.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.AppRegistry;

class HomepageTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    HomepageTabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        AppRegistry.switchFragment(activity.homeFragment, activity.fragmentManager, "HomepageFragment");
        // Among the tab handlers, only this one refreshes its fragment on every tap.
        activity.homeFragment.refresh();
        activity.selectHomeTab();
        activity.deselectShakeTab();
        activity.deselectShopsTab();
        activity.deselectMineTab();
    }
}
