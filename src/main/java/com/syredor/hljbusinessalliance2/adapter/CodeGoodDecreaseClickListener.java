package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class CodeGoodDecreaseClickListener implements View.OnClickListener {

    final CodeGoodDetailAdapter couponDetailAdapter;

    private final TextView countView;

    CodeGoodDecreaseClickListener(CodeGoodDetailAdapter couponDetailAdapter, TextView tv_count) {
        this.couponDetailAdapter = couponDetailAdapter;
        this.countView = tv_count;
    }

    @Override
    public void onClick(View v) {
        // The count text is the source of the value and must hold an integer. It never drops below
        // zero, and at zero a prompt shows instead.
        int count = Integer.parseInt(countView.getText().toString());
        if (count == 0) {
            ToastUtil.show("你还未添加商品");
        } else {
            count = count - 1;
            countView.setText(count + "");
            couponDetailAdapter.quantity = count;
        }
    }
}
