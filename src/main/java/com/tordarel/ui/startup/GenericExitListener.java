/*
 * Click handler for the dialog that CheckInActivity shows when check-in fails with any other error
 * type. It finishes the activity, calls AppUtils.finishAll, then kills the app's process.
 */
package com.tordarel.ui.startup;

import android.os.Process;
import android.view.View;
import android.view.View.OnClickListener;

import com.galvovex.barcode.util2.AppUtils;

class GenericExitListener implements OnClickListener {
    final CheckInActivity activity;

    GenericExitListener(CheckInActivity checkInActivity) {
        this.activity = checkInActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        AppUtils.finishAll();
        Process.killProcess(Process.myPid());
    }
}
