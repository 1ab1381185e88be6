/*
 * Minus button on the order screen: lowers the quantity field by one and never below 1.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class DecreaseQuantityListener implements View.OnClickListener {
    final CashSubmitOrderActivity activity;

    DecreaseQuantityListener(CashSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodsNum = activity.goodsNumEdit.getText().toString();
        // Non-empty, digit-only text is lowered by one, so 3 becomes 2. At 1 or below a toast is
        // shown instead, and empty or non-digit text is reset to 1.
        if(!TextUtils.isEmpty(activity.goodsNum)&&TextUtils.isDigitsOnly(activity.goodsNum)){
            Integer goodsNum = Integer.valueOf(activity.goodsNum);
            if(goodsNum<=1){
                ToastUtil.show("不能小于1个哦");
            } else {
                goodsNum = goodsNum-1;
                activity.goodsNumEdit.setText(goodsNum+"");
            }
        } else {
            activity.goodsNumEdit.setText("1");
        }
    }
}
