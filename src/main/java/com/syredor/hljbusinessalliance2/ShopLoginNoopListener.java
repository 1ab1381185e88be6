/*
 * Click handler that does nothing; it holds a ShopLoginActivity reference but never uses it.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopLoginNoopListener implements View.OnClickListener {

   ShopLoginNoopListener(ShopLoginActivity activity) {
		this.activity = activity;
	}

	final ShopLoginActivity activity;
	public void onClick(View v) {
	}
}
