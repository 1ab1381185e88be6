/*
 * Validates the shop login form and starts the login. The entered values are stored on the
 * activity as savedUsername and savedPassword, where ShopLoginTask reads them.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ShopLoginSubmitListener implements View.OnClickListener {
	final ShopLoginActivity activity;
	ShopLoginSubmitListener(ShopLoginActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.savedUsername = activity.usernameEdit.getText().toString();
		activity.savedPassword = activity.passwordEdit.getText().toString();
		// The username is checked before the password, so only one message appears when both are
		// empty.
		if (TextUtils.isEmpty(activity.savedUsername)) {
			ToastUtil.show("帐号不能为空");
		} else if (TextUtils.isEmpty(activity.savedPassword)) {
			ToastUtil.show("密码不能为空");
		} else {
			//隐藏输入法
			if(activity.inputMethodManager.isActive()) {
				// toggleSoftInput flips the keyboard's current state rather than forcing it
				// closed.
				activity.inputMethodManager.toggleSoftInput(
						InputMethodManager.SHOW_IMPLICIT,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			activity.startLogin();
		}
	}
}
