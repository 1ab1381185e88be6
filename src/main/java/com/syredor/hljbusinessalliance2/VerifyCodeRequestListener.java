/*
 * Calls ModifyUserInfoActivity.fetchUserInfo on click, but only while isCodeSent is false and
 * isCountingDown is true; other clicks are ignored.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class VerifyCodeRequestListener implements View.OnClickListener {
    private final ModifyUserInfoActivity activity;

    VerifyCodeRequestListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isCodeSent && activity.isCountingDown) {
            activity.fetchUserInfo();
        }
    }
}
