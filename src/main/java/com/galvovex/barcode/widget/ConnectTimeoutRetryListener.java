/*
 * Handler for the button on the connect-timeout error dialog; a click dismisses the fragment's
 * current errorDialog and starts no new request.
 */
package com.galvovex.barcode.widget;

import android.view.View;

class ConnectTimeoutRetryListener implements View.OnClickListener {
	final SummaryStatFragment fragment;

	ConnectTimeoutRetryListener(SummaryStatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.errorDialog.dismiss();
	}
}
