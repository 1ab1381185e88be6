/*
 * Checks the login form and then starts device verification. The username text is stored in
 * activity.areaCode and must pass PhoneValidator.isMobileNumber. The password text goes into
 * activity.areaName and must not be empty. Each failed check shows a toast and returns before
 * anything else runs.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class LoginSubmitClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.areaCode = activity.usernameField.getText().toString();
        if (!PhoneValidator.isMobileNumber(activity.areaCode)) {
            ToastUtil.show("请填写正确的手机号");
            return;
        }
        activity.areaName = activity.passwordField.getText().toString();
        if (TextUtils.isEmpty(activity.areaName)) {
            ToastUtil.show("密码不能为空");
            return;
        }
        // Toggles the soft keyboard only when the input method manager reports itself active,
        // before calling verifyDevice.
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        activity.verifyDevice();
    }
}
