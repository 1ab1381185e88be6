/*
 * Checks the exchange amount as the user types, keeping it between 1 and retryCount / 84. For
 * example, with retryCount 200 the limit is 2, so typing 5 shows a toast and resets the field to
 * "2". When retryCount is below 84 the field is cleared instead. Resetting the text calls
 * onTextChanged again, but the new value is already in range or empty, so this stops after one
 * more pass.
 */
package com.syredor.hljbusinessalliance2;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

/**
 * 文本输入监听器
 */
class CreditsTextWatcher implements TextWatcher {
	final UserCreditsActivity activity;

	CreditsTextWatcher(UserCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Reads the whole field rather than the changed range s, so exchangeCode always holds the
		// full current text.
		activity.exchangeCode = new StringBuilder(activity.exchangeNumEdit
				.getText().toString()).toString();

		// Empty or non-digit text skips the range checks, so clearing the field never shows a
		// toast.
		if (!TextUtils.isEmpty(activity.exchangeCode)
				&& TextUtils.isDigitsOnly(activity.exchangeCode)) {

			if (activity.retryCount >= 84) {
				Long integer = Long.valueOf(activity.exchangeCode
						.toString());
				// The limit uses integer division: retryCount 170 gives 170 / 84 = 2.
				if (integer > (Integer) (activity.retryCount / 84)) {
					ToastUtil.show("最多只能兑换"
							+ (Integer) (activity.retryCount / 84) + "");
					activity.exchangeNumEdit.setText((activity.retryCount / 84)
							+ "");
				} else if (integer < 1) {
					ToastUtil.show("兑换电子券不能少于1元");
					activity.exchangeNumEdit.setText((activity.retryCount / 84)
							+ "");
				}
			} else {
				ToastUtil.show("对不起，目前积分不够兑换电子券");
				activity.exchangeNumEdit.setText("");
			}
		}
		// Moves the cursor to the end after every change, including after a reset by setText, so
		// typing continues after the existing digits.
		activity.exchangeNumEdit.setFocusable(true);
		activity.exchangeNumEdit.requestFocus();
		Editable eEditable = activity.exchangeNumEdit.getText();
		Selection.setSelection(eEditable, eEditable.length());
	}

}
