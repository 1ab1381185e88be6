/*
 * Click handler for the refused-connection dialog from showNetworkError; it dismisses the
 * activity's exceptionDialog, which must be set by then.
 */
package com.tordarel.ui;

import android.view.View;

class ConnectExceptionDismissListener implements android.view.View.OnClickListener {
    final BaseActivity activity;

    ConnectExceptionDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exceptionDialog.dismiss();
    }

}
