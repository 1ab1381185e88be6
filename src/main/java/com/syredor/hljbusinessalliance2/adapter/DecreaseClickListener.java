/*
 * Handles the minus button of the quantity counter: it reads the count from the TextView, shows a
 * toast at zero, and otherwise lowers it by one and copies the new value into the adapter's
 * quantity.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class DecreaseClickListener implements android.view.View.OnClickListener {

    DecreaseClickListener(CouponDetailAdapter coupondetailadapter, TextView textview) {
        adapter = coupondetailadapter;
        countView = textview;
    }

    @Override
    public void onClick(View view) {
        // The counter text must parse as an int, or parseInt throws.
        int i = Integer.parseInt(countView.getText().toString());
        if (i == 0)
            ToastUtil.show("你还未添加商品");
        else {
            int j = i - 1;
            countView.setText((new StringBuilder(String.valueOf(j))).toString());
            adapter.quantity = j;
        }
    }

    private final TextView countView;
    final CouponDetailAdapter adapter;
}
