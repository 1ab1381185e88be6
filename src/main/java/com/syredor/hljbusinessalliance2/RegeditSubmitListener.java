/*
 * Validates the registration form and starts registration through requestAuthCode. It reads phone,
 * code and both passwords into passwordHint, appSummary, verifyHint and appTitle. Checks run in
 * order: phone format, empty code, empty password, length 6 to 20, then equal passwords. Only the
 * first failure is toasted.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

/**
 * 注册提交操作
 */
class RegeditSubmitListener implements OnClickListener {
	final RegeditActivity activity;

	RegeditSubmitListener(RegeditActivity regeditActivity) {
		this.activity = regeditActivity;
	}

	@Override
	public void onClick(View v) {
		// While a request is running, codeRequested is true and the whole click is ignored, fields
		// included.
		if (!activity.codeRequested) {
			activity.passwordHint = activity.phoneEdit.getText().toString();
			activity.appSummary = activity.verifyCodeEdit.getText().toString();
			activity.verifyHint = activity.password1Edit.getText().toString();
			activity.appTitle = activity.password2Edit.getText().toString();
			// valid2 is computed early but used only after the empty checks, so an empty password
			// reports "密码不能为空" and not the length rule.
			boolean valid2 = activity.verifyHint.length() >= 6
					&& activity.verifyHint.length() <= 20;
			if (!PhoneValidator.isMobileNumber(activity.passwordHint)) {
				ToastUtil.show("请填写正确的手机号");
			} else if (TextUtils.isEmpty(activity.appSummary)) {
				ToastUtil.show("验证码不能为空");
			} else if (TextUtils.isEmpty(activity.verifyHint)
					|| TextUtils.isEmpty(activity.appTitle)) {
				ToastUtil.show("密码不能为空");
			} else {
				// For example, "abc12" has length 5 and fails here; "abc123" against "abc124"
				// passes the length rule but fails the match.
				if (!valid2) {
					ToastUtil.show("密码为6-20位的数字、英文字母或特殊符号");
				} else if (!activity.verifyHint.equals(activity.appTitle)) {
					ToastUtil.show("两次输入的密码不一致");
				} else {
					if (activity.inputMethodManager.isActive()) {
						activity.inputMethodManager.hideSoftInputFromWindow(
								activity.decorView.getWindowToken(), 0);
					}
					activity.requestAuthCode();
				}
			}
		}
	}
}
