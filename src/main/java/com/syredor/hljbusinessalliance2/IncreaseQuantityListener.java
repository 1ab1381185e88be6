/*
 * Plus button on the order screen: raises the quantity field by one, up to
 * CashSubmitOrderActivity.maxGoodsNum.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class IncreaseQuantityListener implements View.OnClickListener {
    final CashSubmitOrderActivity activity;

    IncreaseQuantityListener(CashSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodsNum = activity.goodsNumEdit.getText().toString();
        // Digit-only text below the limit goes up by one, so 4 becomes 5. At or above the limit a
        // toast states the maximum, and empty or non-digit text is reset to 1.
        if(!TextUtils.isEmpty(activity.goodsNum)&& TextUtils.isDigitsOnly(activity.goodsNum)){
            Integer goodCount = Integer.valueOf(activity.goodsNum);
            if(goodCount>= CashSubmitOrderActivity.maxGoodsNum){
                ToastUtil.show("最多只能买"+CashSubmitOrderActivity.maxGoodsNum+"个");
            } else {
                goodCount = goodCount+1;
                activity.goodsNumEdit.setText(goodCount+"");
            }
        } else {
            activity.goodsNumEdit.setText("1");
        }
    }
}
