/*
 * Raises a GoodsAdapter quantity by one on tap, keeping the count view and owner.quantity equal.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class IncrementClickListener implements OnClickListener {
	final GoodsAdapter owner;
	private final TextView countView;

	IncrementClickListener(GoodsAdapter owner, TextView countView) {
		this.owner = owner;
		this.countView = countView;
	}

	@Override
	public void onClick(View v) {
		// The count text must parse as an integer, and there is no upper bound.
		int value = Integer.parseInt(countView.getText().toString());
		countView.setText("" + (value + 1));
		owner.quantity = value + 1;
	}
}
