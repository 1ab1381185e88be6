/*
 * Validates the two password fields of ModifyPasswordActivity and calls submitPassword only when
 * both are non-empty and equal. It first copies the texts into the activity's newPassword and
 * confirmPassword, which ChangePasswordTask later reads.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ModifyPasswordSubmitListener implements View.OnClickListener {

    private final ModifyPasswordActivity activity;

    ModifyPasswordSubmitListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newPassword = activity.newPasswordEdit.getText().toString();
        activity.confirmPassword = activity.confirmPasswordEdit.getText().toString();
        // Emptiness is checked before equality, so two blank fields give the empty-password toast
        // rather than a mismatch.
        if (TextUtils.isEmpty(activity.newPassword)
                || TextUtils.isEmpty(activity.confirmPassword)) {
            ToastUtil.show("密码不能为空");
        } else if (!activity.newPassword.equals(activity.confirmPassword)) {
            ToastUtil.show("两次输入的密码不一致");
        } else {
            activity.submitPassword();
        }
    }
}
