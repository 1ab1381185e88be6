/*
 * Click handler that asks ModifyUserInfoActivity to re-run updateNetworkView; it keeps no state of
 * its own.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class UserInfoRetryListener implements View.OnClickListener {

    private final ModifyUserInfoActivity activity;

    UserInfoRetryListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateNetworkView();
    }
}
