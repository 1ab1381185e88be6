/*
 * Validates the password-reset form on RefondModifyPsdActivity. When every check passes, it hides
 * the soft keyboard and calls submitPassword.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ResetPasswordClickListener implements View.OnClickListener {

	final RefondModifyPsdActivity activity;

	ResetPasswordClickListener(RefondModifyPsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while a verification-code request is in flight.
		if (activity.isSending) {
			return;
		}
		// The inputs are copied into activity fields exactly as the code maps them: phoneEdit to
		// authCode, verifyEdit to confirmPassword, password1Edit to pwd, password2Edit to
		// phoneNumber.
		activity.authCode = activity.phoneEdit.getText().toString();
		activity.confirmPassword = activity.verifyEdit.getText().toString();
		activity.pwd = activity.password1Edit.getText().toString();
		activity.phoneNumber = activity.password2Edit.getText().toString();
		// Checks run in order and stop at the first failure, each with its own toast: phone
		// format, a non-empty code, both passwords non-empty, then the two passwords equal.
		if (!(PhoneValidator.isMobileNumber(activity.authCode))) {
			ToastUtil.show("请填写正确的手机号");
			return;
		}
		if (TextUtils.isEmpty(activity.confirmPassword)) {
			ToastUtil.show("验证码不能为空");
			return;
		}
		if (TextUtils.isEmpty(activity.pwd)
				|| TextUtils.isEmpty(activity.phoneNumber)) {
			ToastUtil.show("密码不能为空");
			return;
		}
		if (!activity.pwd.equals(activity.phoneNumber)) {
			ToastUtil.show("两次输入的密码不一致");
			return;
		}
		if (activity.inputManager.isActive()) {
			activity.inputManager.hideSoftInputFromWindow(
					activity.decorView.getWindowToken(), 0);
		}
		activity.submitPassword();
	}
}
