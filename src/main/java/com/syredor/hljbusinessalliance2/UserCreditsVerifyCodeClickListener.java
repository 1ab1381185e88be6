package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

/**
 * 获取验证码按钮点击监听器
 */
class UserCreditsVerifyCodeClickListener implements View.OnClickListener {
	final UserCreditsActivity activity;

	UserCreditsVerifyCodeClickListener(UserCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.smsReceived && activity.isFirstLoad) {
            String exchangeNumStr = activity.exchangeNumEdit.getText().toString().trim();
            if (TextUtils.isEmpty(exchangeNumStr)) {
                ToastUtil.show("电子券数值不能为空");
                return;
            }
			activity.requestVerifyCode();
		}
	}
}
