/*
 * Click handler that, whatever view is clicked, only shows a fixed toast saying a refund cannot be
 * requested in the order's current state.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class RefundDisabledListener implements View.OnClickListener {
	final MyOrderRefundTask refundTask;

	RefundDisabledListener(MyOrderRefundTask refundTask) {
		this.refundTask = refundTask;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.show("该订单状态无法申请退款");
	}
}
