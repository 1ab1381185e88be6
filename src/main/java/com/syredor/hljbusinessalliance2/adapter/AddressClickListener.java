/*
 * Sends the edit icon's click to SendAddressActivity.openAddressEditor, passing the row position
 * captured when the row was bound.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position;

	AddressClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.activity.openAddressEditor(this.position);
	}
}
