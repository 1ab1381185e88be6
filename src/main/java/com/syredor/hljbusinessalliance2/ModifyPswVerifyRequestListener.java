/*
 * Requests a verification code for the phone typed in ModifyPswActivity by calling
 * requestVoiceCode. It acts only when no submission is running and isCountingDown is true, so taps
 * during a countdown do nothing. An invalid number gets a toast.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ModifyPswVerifyRequestListener implements View.OnClickListener {
    private final ModifyPswActivity activity;

    ModifyPswVerifyRequestListener(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isSubmitting && activity.isCountingDown) {
            activity.phoneTemp = activity.phoneEt.getText().toString();
            if (!PhoneValidator.isMobileNumber(activity.phoneTemp)) {
                ToastUtil.show("请填写正确的手机号");
            } else {
                activity.requestVoiceCode();
            }
        }
    }
}
