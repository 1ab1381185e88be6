/*
 * Treats a cancelled confirm dialog, from back or an outside tap, as a cancel, so the page's
 * confirm() returns false.
 */
package com.syredor.hljbusinessalliance2;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmDismissListener implements DialogInterface.OnCancelListener {
	private final JsResult result;

	final InnerBrowserChromeClient parent;
	JsConfirmDismissListener(InnerBrowserChromeClient parent,JsResult result) {
		this.parent=parent;
		this.result = result;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
