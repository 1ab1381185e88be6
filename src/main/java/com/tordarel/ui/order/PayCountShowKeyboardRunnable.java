/*
 * Opens the soft keyboard for the activity's password field, using the input method service from
 * that field's own context, with no flags.
 */
package com.tordarel.ui.order;

import android.view.inputmethod.InputMethodManager;

class PayCountShowKeyboardRunnable implements Runnable {
	final PayCountActivity activity;

	PayCountShowKeyboardRunnable(PayCountActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		((InputMethodManager) activity.pwdEdit.getContext()
				.getSystemService(
						android.content.Context.INPUT_METHOD_SERVICE))
				.showSoftInput(activity.pwdEdit, 0);
	}

}
