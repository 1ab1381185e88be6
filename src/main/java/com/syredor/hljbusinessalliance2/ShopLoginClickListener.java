/*
 * Opens ShopLoginActivity when the shops fragment's login button is pressed, launching it through
 * the fragment rather than the activity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class ShopLoginClickListener implements View.OnClickListener {
	final ShopsFragment fragment;

	ShopLoginClickListener(ShopsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ShopLoginActivity.class);
		fragment.startActivity(intent);
	}
}
