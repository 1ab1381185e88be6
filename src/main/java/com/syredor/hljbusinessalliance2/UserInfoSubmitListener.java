/*
 * Validates the profile form of ModifyUserInfoActivity; if every check passes, it hides the soft
 * keyboard and calls submitModify. It first copies each trimmed input into activity fields:
 * verifyCodeEt to oldNickName, oldPwdEt to userId, pwd1Et to headUrl, pwd2Et to oldPsw, nicknameEt
 * to nickName and emailEt to newPsw. Nothing happens while isCodeSent is true.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class UserInfoSubmitListener implements View.OnClickListener {

    private final ModifyUserInfoActivity activity;

    UserInfoSubmitListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isCodeSent) {
            activity.oldNickName = activity.verifyCodeEt.getText().toString().trim();
            activity.userId = activity.oldPwdEt.getText().toString().trim();
            activity.headUrl = activity.pwd1Et.getText().toString().trim();
            activity.oldPsw = activity.pwd2Et.getText().toString().trim();
            activity.nickName = activity.nicknameEt.getText().toString().trim();
            activity.newPsw = activity.emailEt.getText().toString().trim();

            boolean isValid = true;
            // The length rule counts trimmed characters and allows 6 to 20 inclusive: "abc12" (5)
            // and a 21-character entry both fail, while "abc123" passes. It is computed up front
            // but reported only after the emptiness checks.
            if (activity.headUrl.length() < 6 || activity.headUrl.length() > 20) {
                isValid = false;
            }
            // The first failing check wins, in this order: empty code, empty old password, empty
            // new passwords, length, mismatch, empty nickname, then email format.
            if (TextUtils.isEmpty(activity.oldNickName)) {
                ToastUtil.show("验证码不能为空");
            } else if (TextUtils.isEmpty(activity.userId)) {
                ToastUtil.show("原密码不能为空");
            } else if (TextUtils.isEmpty(activity.headUrl) || TextUtils.isEmpty(activity.oldPsw)) {
                ToastUtil.show("密码不能为空");
            } else if (!isValid) {
                ToastUtil.show("密码为6-20位的数字、英文字母或特殊符号");
            } else if (!activity.headUrl.equals(activity.oldPsw)) {
                ToastUtil.show("两次输入的密码不一致");
            } else if (TextUtils.isEmpty(activity.nickName)) {
                ToastUtil.show("昵称不能为空");
            } else if (!PhoneValidator.isEmail(activity.newPsw)) {
                ToastUtil.show("请填写正确的Email");
            }else {
                if (activity.inputManager.isActive()) {
                    activity.inputManager.hideSoftInputFromWindow(activity.rootView.getWindowToken(), 0);
                }
                activity.submitModify();
            }
        }
    }
}
