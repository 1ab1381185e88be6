/*
 * Cancel handler for showCancelableDialog: on cancel it calls cancelAll on the activity's
 * httpRequest, and does nothing when that field is null.
 */
package com.tordarel.ui;

import android.content.DialogInterface;

class HttpCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    HttpCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        if (activity.httpRequest != null) {
            activity.httpRequest.cancelAll();
        }
    }
}
