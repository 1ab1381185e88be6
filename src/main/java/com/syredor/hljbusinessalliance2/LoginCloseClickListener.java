/*
 * Closes LoginActivity when its close control is tapped, with no other cleanup.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
