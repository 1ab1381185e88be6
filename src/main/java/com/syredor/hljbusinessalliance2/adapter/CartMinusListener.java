/*
 * Click handler for a cart row's minus button; it passes the position captured at bind time to the
 * activity's deleteOrUpdateItem.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;

class CartMinusListener implements View.OnClickListener {

	final CartAdapter adapter;
	private final int position;

	CartMinusListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;		
	}

	@Override
	public void onClick(View v) {
		adapter.activity.deleteOrUpdateItem(position);
	}

}
