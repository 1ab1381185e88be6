/*
 * Resend click handler used by OrderAdapter for orders without an issued code; it only shows a
 * toast saying a code cannot be resent.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class NoResendClickListener implements OnClickListener {
    final OrderAdapter owner;

    NoResendClickListener(OrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show("该订单状态无法补发码");
    }
}
