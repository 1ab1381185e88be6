/*
 * Click handler that closes the ModifyUserInfoActivity it was built with by calling finish on it.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class UserInfoFinishListener implements View.OnClickListener {

    private final ModifyUserInfoActivity activity;

    UserInfoFinishListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
