/*
 * Keeps the order quantity between 1 and maxGoodsNum and recomputes the original price and the VIP
 * total whenever the quantity field changes. Out-of-range values are replaced with setText, which
 * calls onTextChanged again on the corrected text. An empty field is reset to 1 in
 * afterTextChanged.
 */
package com.syredor.hljbusinessalliance2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.text.DecimalFormat;

class QuantityTextWatcher implements TextWatcher {
    final CashSubmitOrderActivity activity;

    QuantityTextWatcher(CashSubmitOrderActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int befor, int count) {
        activity.goodsNum = activity.goodsNumEdit.getText().toString();
        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
            Integer num = Integer.valueOf(s.toString());
            if (num > CashSubmitOrderActivity.maxGoodsNum) {
                ToastUtil.show("最多只能买" + CashSubmitOrderActivity.maxGoodsNum + "个");
                activity.goodsNumEdit.setText(CashSubmitOrderActivity.maxGoodsNum + "");
            } else {
                if (num < 1) {
                    ToastUtil.show("不能小于1个哦");
                    activity.goodsNumEdit.setText("1");
                }
            }
            // goodsNum is a field, so after a correction the nested call has already set it to the
            // new text, and the cursor lands at the end of the corrected value; e.g. with a
            // maximum of 5, typing 12 becomes 5 and the cursor goes to position 1.
            activity.goodsNumEdit.setSelection(activity.goodsNum.length());
            // Both totals multiply the unit price by the field's current text, read after any
            // correction, not by the typed value.
            activity.priceText.setText("原价："+Float.valueOf(activity.product.getPrice())
                    * Float.valueOf(activity.goodsNumEdit.getText().toString()));
            // The VIP total uses pattern ####.0, which gives one decimal place: 12.5 times 3
            // prints 37.5, and a value below 1 prints without a leading zero, e.g. .5.
            DecimalFormat decimalFormat = new DecimalFormat("####.0");
            CashSubmitOrderActivity.vipTotalIntegrateText.setText(decimalFormat
                    .format(Float.valueOf(activity.product.getVipMemberPrice())
                            * Float.valueOf(activity.goodsNumEdit.getText()
                                    .toString())));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            activity.goodsNumEdit.setText("1");
        }
    }
}
