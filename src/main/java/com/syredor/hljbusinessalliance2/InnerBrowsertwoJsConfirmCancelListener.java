/*
 * Answers a JavaScript confirm with "cancel" when its negative button is pressed, so the waiting
 * script receives false from confirm().
 */
package com.syredor.hljbusinessalliance2;

import android.content.DialogInterface;
import android.webkit.JsResult;

class InnerBrowsertwoJsConfirmCancelListener implements DialogInterface.OnClickListener {
	final InnerBrowsertwoChromeClient parent;
	private final JsResult result;
	InnerBrowsertwoJsConfirmCancelListener(InnerBrowsertwoChromeClient parent,JsResult result) {
		this.parent=parent;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
