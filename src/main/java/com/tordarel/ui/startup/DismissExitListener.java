/*
 * OK-button handler for CheckInActivity.showDialog. It dismisses the dialog, finishes the activity
 * and kills the app's process; unlike the other exit listeners, it does not call
 * AppUtils.finishAll.
 */
package com.tordarel.ui.startup;

import android.app.Dialog;
import android.os.Process;
import android.view.View;
import android.view.View.OnClickListener;

class DismissExitListener implements OnClickListener {
    final CheckInActivity activity;
    private final Dialog dialog;

    DismissExitListener(CheckInActivity checkInActivity, Dialog dialog) {
        this.activity = checkInActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        // 杀除后台
        Process.killProcess(Process.myPid());
    }
}
