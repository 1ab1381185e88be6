/*
 * Opens ModifyPswActivity from the login screen, building the intent from the application context
 * rather than the activity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class LoginPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginPasswordClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ModifyPswActivity.class);
        activity.startActivity(intent);
    }
}
