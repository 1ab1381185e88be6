/*
 * Opens ModifyUserInfoActivity from AccountActivity when the view is clicked, using an explicit
 * intent with no extras.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class OpenModifyUserInfoListener implements View.OnClickListener {
    final AccountActivity activity;

    OpenModifyUserInfoListener(AccountActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ModifyUserInfoActivity.class);
        activity.startActivity(intent);
    }
}
