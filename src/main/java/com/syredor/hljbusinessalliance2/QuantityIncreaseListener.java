package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class QuantityIncreaseListener implements View.OnClickListener {

	final ExchangeSubmitOrderActivity activity;

	QuantityIncreaseListener(ExchangeSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.orderId = activity.numberInput.getText().toString();
		if (TextUtils.isEmpty(activity.orderId)
				|| !TextUtils.isDigitsOnly(activity.orderId)) {
			activity.numberInput.setText("1");
		} else {
			Integer count = Integer.valueOf(activity.orderId);
			if (count >= ExchangeSubmitOrderActivity.couponQuantity) {
				ToastUtil.show("最多只能买" + ExchangeSubmitOrderActivity.couponQuantity
						+ "个");
			} else {
				count++;
				activity.numberInput.setText("" + count);
			}
		}
	}

}
