/*
 * Click handler for the socket-timeout dialog from showNetworkError; it dismisses the activity's
 * exceptionDialog, which must be set by then.
 */
package com.tordarel.ui;

import android.view.View;

class SocketTimeoutDismissListener implements android.view.View.OnClickListener {
    final BaseActivity activity;

    SocketTimeoutDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exceptionDialog.dismiss();
    }

}
