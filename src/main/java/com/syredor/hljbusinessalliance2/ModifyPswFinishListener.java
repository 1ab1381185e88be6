/*
 * Click handler that closes the ModifyPswActivity it was built with by calling finish on it.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ModifyPswFinishListener implements View.OnClickListener {

    private final ModifyPswActivity activity;

    ModifyPswFinishListener(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
