/*
 * Click handler on RefundLoginActivity that opens RefondModifyPsdActivity with an explicit intent
 * built from the application context. The login screen is not finished, so it stays underneath.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class OpenModifyPsdListener implements View.OnClickListener {

	final RefundLoginActivity activity;

	OpenModifyPsdListener(RefundLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				RefondModifyPsdActivity.class);
		activity.startActivity(intent);
	}
}
