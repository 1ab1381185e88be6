/*
 * Checks the exchange form when the confirm button is tapped and only then starts the exchange
 * through activity.loadCredits. Clicks are ignored while activity.smsReceived is true, which
 * SendCodeTask and ExchangeTask set while their requests run.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

/**
 * 兑换确认按钮点击监听器
 */
class ExchangeConfirmListener implements View.OnClickListener {
	final UserCreditsActivity activity;

	ExchangeConfirmListener(UserCreditsActivity activity) {
		this.activity = activity;
	}

	private String exchangeCount;
	private String verifyCode;

	@Override
	public void onClick(View v) {
		if (!activity.smsReceived) {
			verifyCode = activity.verifyCodeEdit.getText().toString().trim();
			exchangeCount = activity.exchangeNumEdit.getText().toString()
					.trim();
			// The amount is checked for emptiness before Integer.valueOf, so parsing never sees an
			// empty string.
			if (TextUtils.isEmpty(exchangeCount)) {
				ToastUtil.show("电子券数值不能为空");
				return;
			}
			Integer integer = Integer.valueOf(exchangeCount);
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUtil.show("验证码不能为空");
			} else if (integer < 1) {
				ToastUtil.show("对不起，最少兑换一元");
			} else if (integer * 84 > activity.retryCount) {
				ToastUtil.show("对不起，您当前的电子券数值输入错误，无法兑换");
			} else {
				// 兑换积分
				activity.loadCredits();
			}
		}
	}
}
