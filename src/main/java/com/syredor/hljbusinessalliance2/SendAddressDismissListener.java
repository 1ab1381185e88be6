/*
 * Click handler that only dismisses the activity's defaultAddressDialog and leaves the address
 * selection as it was.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class SendAddressDismissListener implements View.OnClickListener {

	final SendAddressActivity activity;

	SendAddressDismissListener(SendAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.defaultAddressDialog.dismiss();
	}
}
