/*
 * Click handler for orders whose state allows no refund; it only shows a toast saying a refund
 * cannot be requested.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class InvalidRefundClickListener implements View.OnClickListener {
	final ShopOrderAdapter parent;

	InvalidRefundClickListener(ShopOrderAdapter orderAdapter2) {
		parent = orderAdapter2;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.show("该订单状态无法申请退款");
	}
}
