/*
 * Cancels the pending confirm when the back key arrives. It returns false so the dialog still
 * handles back itself, and reports every other key as consumed by returning true.
 */
package com.syredor.hljbusinessalliance2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.JsResult;

class InnerBrowsertwoJsConfirmKeyListener implements DialogInterface.OnKeyListener {
	private final JsResult result;
	final InnerBrowsertwoChromeClient parent;
	InnerBrowsertwoJsConfirmKeyListener(InnerBrowsertwoChromeClient parent,JsResult result) {
		this.parent=parent;
		this.result = result;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result.cancel();
			return false;
		}
		return true;
	}
}
