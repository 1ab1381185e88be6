/*
 * Checks the refund login form and starts the login. The phone number is read and validated first;
 * the password is read only if the number passes, so a bad number leaves passwordText unchanged.
 * On valid input it toggles the soft keyboard and calls submitLogin; any failed check only shows a
 * toast.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

/**
 * 提交操作
 */
class RefundLoginSubmitListener implements OnClickListener {
	final RefundLoginActivity activity;

	RefundLoginSubmitListener(RefundLoginActivity refundloginActivity) {
		this.activity = refundloginActivity;
	}

	@Override
	public void onClick(View v) {
		activity.usernameText = activity.usernameEdit.getText().toString();
		if (!PhoneValidator.isMobileNumber(activity.usernameText)) {
			ToastUtil.show("请填写正确的手机号");
		} else {
			activity.passwordText = activity.passwordEdit.getText().toString();
			if (!TextUtils.isEmpty(activity.passwordText)) {
				// toggleSoftInput runs only while the input method is active, and it comes before
				// submitLogin so that call starts with the keyboard already switched.
				if (activity.inputManager.isActive()) {
					activity.inputManager.toggleSoftInput(
							InputMethodManager.SHOW_IMPLICIT,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				activity.submitLogin();
			} else {
				ToastUtil.show("密码不能为空");
			}
		}
	}
}
