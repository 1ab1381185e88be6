/*
 * Shops tab handler: it switches to shopsFragment under the tag "ShopsFragment". It then selects
 * the shops tab and deselects home, shake and mine, without refreshing the fragment.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.AppRegistry;

class ShopsTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    ShopsTabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        AppRegistry.switchFragment(activity.shopsFragment, activity.fragmentManager, "ShopsFragment");
        activity.deselectHomeTab();
        activity.deselectShakeTab();
        activity.selectShopsTab();
        activity.deselectMineTab();
    }
}
