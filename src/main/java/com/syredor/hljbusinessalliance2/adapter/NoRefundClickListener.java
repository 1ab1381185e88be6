/*
 * Refund click handler used by OrderAdapter for orders that cannot be refunded; it only shows a
 * toast and starts no request.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class NoRefundClickListener implements OnClickListener {
    final OrderAdapter owner;

    NoRefundClickListener(OrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.show("该订单状态无法申请退款");
    }
}
