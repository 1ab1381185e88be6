/*
 * Click handler that closes the AwardRecordActivity it was built with by calling finish on it; it
 * keeps no other state.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class AwardRecordFinishListener implements View.OnClickListener {

	private final AwardRecordActivity activity;

    AwardRecordFinishListener(AwardRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
