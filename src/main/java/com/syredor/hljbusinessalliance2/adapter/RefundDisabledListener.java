package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class RefundDisabledListener implements View.OnClickListener {
	final RefundTask2 refundTask;

	RefundDisabledListener(RefundTask2 refundTask) {
		this.refundTask = refundTask;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.show("该订单状态无法申请退款");
	}
}
