/*
 * Forwards a click on its view to the address activity's submit method, keeping that activity for
 * the listener's whole lifetime.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
	final AddAddressActivity activity;

	AddAddressClickListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.submit();
	}
}
