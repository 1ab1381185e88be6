package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.TextView;

class CodeGoodIncreaseClickListener implements View.OnClickListener {

    final CodeGoodDetailAdapter couponDetailAdapter;

    private final TextView countView;

    CodeGoodIncreaseClickListener(CodeGoodDetailAdapter couponDetailAdapter, TextView tv_count) {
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
