/*
 * Opens ModifyPersonHeadActivity from ModifyUserInfoActivity with the extra "extra" set to 1, and
 * asks for a result under request code 1, which the activity receives back.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class HeadPickListener implements View.OnClickListener {

    private final ModifyUserInfoActivity activity;

    HeadPickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ModifyPersonHeadActivity.class);
        intent.putExtra("extra", 1);
        activity.startActivityForResult(intent, 1);
    }
}
