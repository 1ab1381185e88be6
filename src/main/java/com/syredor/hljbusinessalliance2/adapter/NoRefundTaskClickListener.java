/*
 * Installed by RefundTask on a refund button once a refund request succeeds, so further clicks
 * only show a toast instead of sending another request.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class NoRefundTaskClickListener implements OnClickListener {
    final RefundTask task;

    NoRefundTaskClickListener(RefundTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show("该订单状态无法申请退款");
    }
}
