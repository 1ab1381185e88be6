package com.syredor.hljbusinessalliance2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ExchangeQuantityTextWatcher implements TextWatcher {


	final ExchangeSubmitOrderActivity activity;

	ExchangeQuantityTextWatcher(ExchangeSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.orderId = activity.numberInput.getText().toString();
		if (TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s)) {

		} else {
			Integer newCount = Integer.valueOf(s.toString());
			if (newCount > ExchangeSubmitOrderActivity.couponQuantity) {
				ToastUtil.show("最多只能买" + ExchangeSubmitOrderActivity.couponQuantity
						+ "个");
				activity.numberInput
						.setText("" + ExchangeSubmitOrderActivity.couponQuantity);
			} else if (newCount < 1) {
				ToastUtil.show("不能小于1个哦");
				activity.numberInput.setText("1");
			}

			activity.numberInput.setSelection(activity.orderId.length());
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString())) {
			activity.numberInput.setText("1");
		}
	}

}
