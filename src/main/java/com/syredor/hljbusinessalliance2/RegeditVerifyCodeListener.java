/*
 * Handles the verification code button: when no request is running and the timer is idle, it
 * validates the phone and calls submitRegistration.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

/**
 * 获取验证码
 */
class RegeditVerifyCodeListener implements OnClickListener {
	final RegeditActivity activity;

	RegeditVerifyCodeListener(RegeditActivity regeditActivity) {
		this.activity = regeditActivity;
	}

	@Override
	public void onClick(View v) {
		// Both flags must allow the click; countingDown is true only when RegeditCountdownHandler
		// has finished or has not started.
		if (!activity.codeRequested && activity.countingDown) {
			activity.passwordHint = activity.phoneEdit.getText().toString();
			if (!PhoneValidator.isMobileNumber(activity.passwordHint)) {
				ToastUtil.show("请填写正确的手机号");
			} else {
				activity.submitRegistration();
			}
		}
	}
}
