/*
 * Click handler for resend buttons on orders whose code has not been issued; it only shows a toast
 * saying a code cannot be resent.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class MyOrderNoResendListener implements OnClickListener {
    final MyOrderAdapter owner;

    MyOrderNoResendListener(MyOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show("该订单状态无法补发码");
    }
}
