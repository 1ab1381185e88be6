/*
 * Mine tab handler: it swaps mineFragment in through AppRegistry.switchFragment with the tag
 * "MineFragment". It then selects the mine tab and deselects the home, shake and shops tabs,
 * without refreshing the fragment.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.AppRegistry;

class MineTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    MineTabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        AppRegistry.switchFragment(activity.mineFragment, activity.fragmentManager, "MineFragment");
        activity.deselectHomeTab();
        activity.deselectShakeTab();
        activity.deselectShopsTab();
        activity.selectMineTab();
    }
}
