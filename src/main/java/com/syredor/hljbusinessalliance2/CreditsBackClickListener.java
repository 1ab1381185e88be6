/*
 * Back-button click handler that closes the MyCreditsActivity it was built with by calling finish
 * on every click.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class CreditsBackClickListener implements View.OnClickListener {
    private final MyCreditsActivity activity;

    CreditsBackClickListener(MyCreditsActivity activity) {
          this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
