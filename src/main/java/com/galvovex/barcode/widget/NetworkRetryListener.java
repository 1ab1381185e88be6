/*
 * Handler for the button on the connection-failure error dialog; a click dismisses the fragment's
 * errorDialog and nothing more.
 */
package com.galvovex.barcode.widget;

import android.view.View;

class NetworkRetryListener implements View.OnClickListener {
	final SummaryStatFragment fragment;

	NetworkRetryListener(SummaryStatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.errorDialog.dismiss();
	}
}
