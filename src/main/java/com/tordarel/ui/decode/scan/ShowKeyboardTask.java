/*
 * TimerTask that asks the input method manager to show the soft keyboard for InputCodeActivity's
 * code field, getting the service from that field's context.
 */
package com.tordarel.ui.decode.scan;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final InputCodeActivity activity;

	ShowKeyboardTask(InputCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager manager = ((InputMethodManager) activity.codeEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		manager.showSoftInput(activity.codeEdit, 0);
	}
}
