/*
 * When the dialog is cancelled, logs the event and, if the activity holds a request object, clears
 * its querying flag and calls cancelAll on that object.
 */
package com.tordarel.ui.order;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.util.Log;

class DialogCancelListener implements  OnCancelListener{
	final StatisticsOrderManagerActivity activity;

	DialogCancelListener(StatisticsOrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		Log.v("test", "click--------------barck dialog---show()");
		if (activity.httpRequest != null) {
			activity.querying = false;
			activity.httpRequest.cancelAll();
		}
	}
	
}
