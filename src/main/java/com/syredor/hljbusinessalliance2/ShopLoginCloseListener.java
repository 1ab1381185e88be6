/*
 * Click handler that closes the shop login screen by finishing its ShopLoginActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopLoginCloseListener implements View.OnClickListener {

	ShopLoginCloseListener(ShopLoginActivity activity) {
		this.activity = activity;
	}

	final ShopLoginActivity activity;

	public void onClick(View v) {
		activity.finish();
	}
}
