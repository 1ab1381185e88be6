/*
 * Opens RegeditActivity from the login screen; LoginActivity stays open behind it because nothing
 * here finishes it.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, RegeditActivity.class);
        activity.startActivity(intent);
    }
}
