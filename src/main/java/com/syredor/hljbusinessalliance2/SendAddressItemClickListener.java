/*
 * Each dialog row gets its own instance holding that row's position. A click submits the address
 * at that position through the activity, then dismisses the dialog.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class SendAddressItemClickListener implements View.OnClickListener {

	private final int position;
	final SendAddressActivity activity;

	SendAddressItemClickListener(SendAddressActivity activity, int i) {
		this.activity = activity;
		position = i;
	}

	@Override
	public void onClick(View v) {
		activity.submitSelectedAddress(position);
		activity.defaultAddressDialog.dismiss();
	}
}
