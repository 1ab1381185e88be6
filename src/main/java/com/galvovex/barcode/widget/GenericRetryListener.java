/*
 * Handler for the button on the generic network-error dialog; a click just dismisses the
 * fragment's current errorDialog.
 */
package com.galvovex.barcode.widget;

import android.view.View;

class GenericRetryListener implements View.OnClickListener {
	final SummaryStatFragment fragment;

	GenericRetryListener(SummaryStatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.errorDialog.dismiss();
	}
}
