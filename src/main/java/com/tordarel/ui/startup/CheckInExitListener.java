/*
 * Click handler for the offline dialog of CheckInActivity: it finishes that activity and then
 * kills the app's own process.
 */
package com.tordarel.ui.startup;

import android.os.Process;
import android.view.View;
import android.view.View.OnClickListener;

class CheckInExitListener implements OnClickListener {
    final CheckInActivity activity;

    CheckInExitListener(CheckInActivity checkInActivity) {
        this.activity = checkInActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
