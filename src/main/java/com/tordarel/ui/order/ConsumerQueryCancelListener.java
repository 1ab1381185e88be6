/*
 * When the dialog this listener is attached to is cancelled, clears the activity's loading flag
 * and cancels all requests of its HTTP client, if one exists.
 */
package com.tordarel.ui.order;

import android.content.DialogInterface;

class ConsumerQueryCancelListener implements DialogInterface.OnCancelListener {
	final ConsumerQueryActivity activity;

	ConsumerQueryCancelListener(ConsumerQueryActivity a) {
		activity = a;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.httpRequest != null) {
			activity.loading = false;
			activity.httpRequest.cancelAll();
		}
	}
}
