/*
 * Settles a JavaScript prompt as cancelled when its negative button is pressed, so the waiting
 * script receives no value instead of text.
 */
package com.syredor.hljbusinessalliance2;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class InnerBrowsertwoJsPromptCancelListener implements DialogInterface.OnClickListener {
	private final JsPromptResult result;
	final InnerBrowsertwoChromeClient parent;

	InnerBrowsertwoJsPromptCancelListener(InnerBrowsertwoChromeClient parent,JsPromptResult result) {
		this.parent=parent;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
