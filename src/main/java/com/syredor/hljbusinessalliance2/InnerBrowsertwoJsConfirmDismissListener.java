/*
 * Reports a cancelled confirm dialog, from back or an outside tap, to the waiting script as a
 * cancel, the same as pressing Cancel.
 */
package com.syredor.hljbusinessalliance2;

import android.content.DialogInterface;
import android.webkit.JsResult;

class InnerBrowsertwoJsConfirmDismissListener implements
		DialogInterface.OnCancelListener {
	private final JsResult result;
	final InnerBrowsertwoChromeClient parent;
	InnerBrowsertwoJsConfirmDismissListener(InnerBrowsertwoChromeClient parent,JsResult result) {
		this.parent=parent;
		this.result = result;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
