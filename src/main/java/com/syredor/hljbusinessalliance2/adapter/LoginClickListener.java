/*
 * Handles a click from the code-goods detail adapter. A signed-in user, meaning
 * ApplicationData.userInfo is non-null, is sent to the recommend screen through the adapter's
 * activity. Anyone else sees a login toast and is taken to LoginActivity.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.LoginActivity;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class LoginClickListener implements View.OnClickListener {
    /**
     * Supplies both the activity and the context that onClick uses.
     */
    final CodeGoodDetailAdapter couponDetailAdapter;

    LoginClickListener(CodeGoodDetailAdapter couponDetailAdapter) {
        this.couponDetailAdapter = couponDetailAdapter;
    }

    @Override
    public void onClick(View view) {
        if (ApplicationData.userInfo != null) {
            couponDetailAdapter.activity.openRecommendActivity();
        } else {
            ToastUtil.show("请您登录");
            Intent intent2 = new Intent();
            intent2.setClass(couponDetailAdapter.context, LoginActivity.class);
            couponDetailAdapter.context.startActivity(intent2);
        }
    }
}
