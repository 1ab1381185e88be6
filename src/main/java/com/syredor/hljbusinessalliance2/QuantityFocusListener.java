/*
 * On a click of the quantity field, copies its text into goodsNum. When that text is a non-empty
 * run of digits, moves the cursor to its end, e.g. text "12" puts the cursor at position 2.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

class QuantityFocusListener implements View.OnClickListener {
    final CashSubmitOrderActivity activity;

    QuantityFocusListener(CashSubmitOrderActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        activity.goodsNum = activity.goodsNumEdit.getText().toString();
        if (!TextUtils.isEmpty(activity.goodsNum)
                && TextUtils.isDigitsOnly(activity.goodsNum)) {
            activity.goodsNumEdit.setSelection(activity.goodsNum.length());
        }
    }
}
