/*
 * Cancel handler for showProgressDialog: it first writes a verbose log line tagged "test", then
 * calls cancelAll on the activity's httpRequest when that field is set.
 */
package com.tordarel.ui;

import android.content.DialogInterface;
import android.util.Log;

class LoggingHttpCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    LoggingHttpCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        Log.v("test", "click--------------barck dialog---show()");
        if (activity.httpRequest != null) {
            activity.httpRequest.cancelAll();
        }
    }
}
