package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.TextView;

class IncreaseClickListener2 implements View.OnClickListener {

    final CouponDetailAdapter2 couponDetailAdapter;

    private final TextView countView;

    IncreaseClickListener2(CouponDetailAdapter2 couponDetailAdapter, TextView tv_count) {
        this.couponDetailAdapter = couponDetailAdapter;
        this.countView = tv_count;
    }

    @Override
    public void onClick(View v) {
        // There is no upper limit. The shown count and the adapter's quantity change together so
        // that getQuantity matches the screen.
        int count = Integer.parseInt(countView.getText().toString()) + 1;
        countView.setText(count + "");
        couponDetailAdapter.quantity = count;
    }
}
