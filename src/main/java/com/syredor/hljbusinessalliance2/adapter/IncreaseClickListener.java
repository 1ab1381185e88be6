/*
 * Handles the plus button: it parses the shown count, adds one, and writes the result back to the
 * TextView and to the adapter's quantity, which getQuantity returns.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.TextView;

class IncreaseClickListener implements android.view.View.OnClickListener {

    IncreaseClickListener(CouponDetailAdapter coupondetailadapter, TextView textview) {
        adapter = coupondetailadapter;
        countView = textview;
    }

    @Override
    public void onClick(View view) {
        int i = 1 + Integer.parseInt(countView.getText().toString());
        countView.setText((new StringBuilder(String.valueOf(i))).toString());
        adapter.quantity = i;
    }

    private final TextView countView;
    final CouponDetailAdapter adapter;
}
