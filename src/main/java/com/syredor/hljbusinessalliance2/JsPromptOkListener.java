/*
 * Handles OK on a JavaScript prompt. It takes the EditText's text at the moment of the click,
 * empty if nothing was typed, and passes it to the page via JsPromptResult.confirm.
 */
package com.syredor.hljbusinessalliance2;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class JsPromptOkListener implements DialogInterface.OnClickListener {
	private final JsPromptResult result;

	private final EditText input;
	final InnerBrowserChromeClient parent;
	JsPromptOkListener(InnerBrowserChromeClient parent,EditText input,JsPromptResult result) {
		this.parent=parent;
		this.input = input;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value = input.getText().toString();
		result.confirm(value);
	}
}
