/*
 * Passes the logout button's click to ShopsFragment.logout, which clears the stored shop login and
 * refreshes the view.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopLogoutClickListener implements View.OnClickListener {
	final ShopsFragment fragment;

	ShopLogoutClickListener(ShopsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.logout();
	}
}
