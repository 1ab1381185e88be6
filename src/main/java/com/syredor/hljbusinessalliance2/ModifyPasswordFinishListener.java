/*
 * Click handler that closes the ModifyPasswordActivity it was built with; it holds no state
 * besides that reference.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ModifyPasswordFinishListener implements View.OnClickListener {

    private final ModifyPasswordActivity activity;

    ModifyPasswordFinishListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
