/*
 * Lowers a GoodsAdapter quantity by one on tap, keeping the count view and owner.quantity equal.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class DecrementClickListener implements OnClickListener {
	final GoodsAdapter owner;
	private final TextView countView;

	DecrementClickListener(GoodsAdapter owner, TextView countView) {
		this.owner = owner;
		this.countView = countView;
	}

	@Override
	public void onClick(View v) {
		// The count text must parse as an integer. At 0 a toast is shown instead, so the count
		// stays at or above 0.
		int value = Integer.parseInt(countView.getText().toString());
		if (value == 0) {
			ToastUtil.show("你还未添加商品");
			return;
		}
		countView.setText("" + (value - 1));
		owner.quantity = value - 1;
	}
}
