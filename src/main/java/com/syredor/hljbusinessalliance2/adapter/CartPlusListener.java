/*
 * Click handler for a cart row's plus button; it passes the position captured at bind time to the
 * activity's addItem.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;

class CartPlusListener implements View.OnClickListener {

	final CartAdapter adapter;
	private final int position;

	CartPlusListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.addItem(position);
	}

}
