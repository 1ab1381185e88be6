/*
 * Gets the input method manager through the money edit field's own context and asks it to show the
 * soft keyboard for that field, with no flags.
 */
package com.tordarel.ui.order;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable{
	final PayMoneyActivity activity;

	ShowSoftInputRunnable(PayMoneyActivity activity) {
		this.activity = activity;
	
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.moneyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.moneyEdit, 0);
	}
	
	
}
