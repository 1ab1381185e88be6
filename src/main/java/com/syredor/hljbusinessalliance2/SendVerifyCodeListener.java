/*
 * Click handler for the get-code button on RefondModifyPsdActivity. It does nothing while a
 * request is sending or while the countdown still blocks requests. Otherwise it reads the phone
 * field into authCode, shows a toast if the number is invalid, and else calls requestAuthCode.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class SendVerifyCodeListener implements View.OnClickListener {

	final RefondModifyPsdActivity activity;

	SendVerifyCodeListener(RefondModifyPsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isSending)
			return;
		// canRequestCode is cleared and restored by VerifyCountdownHandler's ticks.
		if (!activity.canRequestCode)
			return;
		activity.authCode = activity.phoneEdit.getText().toString();
		boolean correct = PhoneValidator.isMobileNumber(activity.authCode);
		if (!correct) {
			ToastUtil.show("请填写正确的手机号");
			return;
		}
		activity.requestAuthCode();
	}
}
