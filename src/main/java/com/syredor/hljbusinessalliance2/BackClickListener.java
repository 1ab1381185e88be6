/*
 * Closes the CashSubmitOrderActivity when its back view is clicked, by calling finish on the held
 * activity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CashSubmitOrderActivity activity;

    BackClickListener(CashSubmitOrderActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
