/*
 * Click handler on MineFragment for editing the user's profile. With a logged-in user and
 * permission key "UpdateUserInfoNEW" granted, it opens ModifyUserInfoActivity; with permission
 * refused, it shows the checker's message; without a user, it prompts and opens LoginActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

/** 修改个人信息 */
class ModifyUserInfoClickListener implements View.OnClickListener {

    private final MineFragment fragment;

    ModifyUserInfoClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ApplicationData.userInfo != null) {
            if (fragment.permissionChecker.shouldShow("UpdateUserInfoNEW")) {
                Intent intent = new Intent(fragment.getActivity(), ModifyUserInfoActivity.class);
                fragment.startActivity(intent);
            } else {
                ToastUtil.show(fragment.permissionChecker.getMessage());
            }

        } else {
            ToastUtil.show("请您登录");
            Intent intent = new Intent();
            intent.setClass(fragment.activity, LoginActivity.class);
            fragment.startActivity(intent);
        }
    }
}
