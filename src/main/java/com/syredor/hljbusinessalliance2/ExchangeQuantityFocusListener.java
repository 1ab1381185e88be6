package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

class ExchangeQuantityFocusListener implements View.OnClickListener {

	final ExchangeSubmitOrderActivity activity;

	ExchangeQuantityFocusListener(ExchangeSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.orderId = activity.numberInput.getText().toString();
		if (!TextUtils.isEmpty(activity.orderId)
				&& TextUtils.isDigitsOnly(activity.orderId)) {
			activity.numberInput.setSelection(activity.orderId.length());
		}
	}


}
