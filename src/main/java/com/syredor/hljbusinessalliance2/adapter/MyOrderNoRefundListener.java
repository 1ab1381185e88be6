/*
 * Click handler for the refund button of orders that cannot be refunded; it only shows a toast
 * saying the order's status does not allow a refund.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class MyOrderNoRefundListener implements OnClickListener {
    final MyOrderAdapter owner;

    MyOrderNoRefundListener(MyOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.show("该订单状态无法申请退款");
    }
}
