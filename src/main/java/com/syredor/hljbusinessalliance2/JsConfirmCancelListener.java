/*
 * Answers a JavaScript confirm with "cancel" when the negative button is pressed, so the page's
 * confirm() call returns false.
 */
package com.syredor.hljbusinessalliance2;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {
	private final JsResult result;

	final InnerBrowserChromeClient parent;
	JsConfirmCancelListener(InnerBrowserChromeClient parent,JsResult result) {
		this.parent=parent;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
