/*
 * Handler for the button on the socket-timeout error dialog; a click dismisses the fragment's
 * current errorDialog without retrying.
 */
package com.galvovex.barcode.widget;

import android.view.View;

class SocketTimeoutRetryListener implements View.OnClickListener {
	final SummaryStatFragment fragment;

	SocketTimeoutRetryListener(SummaryStatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.errorDialog.dismiss();
	}
}
