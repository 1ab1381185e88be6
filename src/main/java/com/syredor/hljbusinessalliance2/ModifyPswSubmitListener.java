/*
 * Validates ModifyPswActivity's phone, code and two password inputs; if all pass, it hides the
 * keyboard and calls requestSmsCode. The texts are copied into activity fields, some of which
 * ResetPasswordTask later sends: phoneEt to phoneTemp, codeEt to password2Text, pwd1Et to codeTemp
 * and pwd2Et to phoneText.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ModifyPswSubmitListener implements View.OnClickListener {
    private final ModifyPswActivity activity;

    ModifyPswSubmitListener(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while isSubmitting is true, which a running ResetPasswordTask or
        // VerifyCodeRequestTask sets.
        if (!activity.isSubmitting) {
            activity.phoneTemp = activity.phoneEt.getText().toString();
            activity.password2Text = activity.codeEt.getText().toString();
            activity.codeTemp = activity.pwd1Et.getText().toString();
            activity.phoneText = activity.pwd2Et.getText().toString();
            // Checks stop at the first failure, in this order: phone format, empty code, empty
            // passwords, then mismatch, each with its own toast.
            if (!PhoneValidator.isMobileNumber(activity.phoneTemp)) {
                ToastUtil.show("请填写正确的手机号");
            } else if (TextUtils.isEmpty(activity.password2Text)) {
                ToastUtil.show("验证码不能为空");
            } else if (TextUtils.isEmpty(activity.codeTemp)
                    || TextUtils.isEmpty(activity.phoneText)) {
                ToastUtil.show("密码不能为空");
            } else if (!activity.codeTemp.equals(activity.phoneText)) {
                ToastUtil.show("两次输入的密码不一致");
            } else {
                // The keyboard is hidden only if the input manager reports it active, using the
                // root view's window token.
                if (activity.inputManager.isActive()) {
                    activity.inputManager.hideSoftInputFromWindow(activity.rootView.getWindowToken(), 0);
                }
                activity.requestSmsCode();
            }
        }
    }
}
