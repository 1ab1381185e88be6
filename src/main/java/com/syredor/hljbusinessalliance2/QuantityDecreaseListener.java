package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class QuantityDecreaseListener implements View.OnClickListener {

	final ExchangeSubmitOrderActivity activity;

	QuantityDecreaseListener(ExchangeSubmitOrderActivity activity) {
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
			if (count <= 1) {
				ToastUtil.show("不能小于1个哦");
			} else {
				count--;
				activity.numberInput.setText("" + count);
			}
		}
	}

}
