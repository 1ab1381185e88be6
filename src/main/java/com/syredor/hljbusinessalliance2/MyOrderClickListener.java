/*
 * Click handler on MineFragment that opens MyOrderActivity for a logged-in user whose permission
 * key "GetUserOrderNEW" passes. A refused permission shows the checker's message; with no user, it
 * shows a login prompt and opens LoginActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class MyOrderClickListener implements View.OnClickListener {

    private final MineFragment fragment;

    MyOrderClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ApplicationData.userInfo != null) {
            if (fragment.permissionChecker.shouldShow("GetUserOrderNEW")) {
                Intent intent = new Intent();
                intent.setClass(fragment.activity, MyOrderActivity.class);
                fragment.startActivity(intent);
            } else {
                ToastUtil.show(fragment.permissionChecker.getMessage());
            }
        } else {
            ToastUtil.show("请您登录");
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        }
    }
}
