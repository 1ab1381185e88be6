/*
 * Checks the two password inputs on click. If either is empty, one toast is shown; a mismatch
 * gives another. Only an exact match is stored in activity.verifyCode before submitPassword is
 * called.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class SetPasswordConfirmListener implements View.OnClickListener {

	final SetPasswordActivity activity;

	SetPasswordConfirmListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String password1 = activity.password1Input.getText().toString();
		String password2 = activity.password2Input.getText().toString();
		if (!TextUtils.isEmpty(password1) && !TextUtils.isEmpty(password2)) {
			// The comparison is exact: case and surrounding spaces count.
			if (!password1.equals(password2)) {
				ToastUtil.show("两次输入的密码不一样");
			} else {
				activity.verifyCode = password1;
				activity.submitPassword();
			}
		} else {
			ToastUtil.show("密码不能为空");
		}
	}
}
