/*
 * Click handler on MineFragment that opens EquityActivity when a user is logged in, meaning
 * ApplicationData.userInfo is non-null. Otherwise it shows a login prompt toast and opens
 * LoginActivity instead.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class EquityClickListener implements View.OnClickListener {

    private final MineFragment fragment;

    EquityClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ApplicationData.userInfo != null) {
            Intent intent = new Intent(fragment.activity, EquityActivity.class);
            fragment.startActivity(intent);
        } else {
            ToastUtil.show("请您登录");
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        }
    }
}
