/*
 * Replaces the WebView's built-in JavaScript alert, confirm and prompt boxes with native
 * AlertDialogs shown on InnerBrowserActivity. Each handler returns true, which tells WebView the
 * app will settle the pending JsResult. The listener objects attached to the dialog must then call
 * confirm or cancel, or the page's script stays waiting. Console messages fall through to the
 * default handling.
 */
package com.syredor.hljbusinessalliance2;

import android.app.AlertDialog;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

class InnerBrowserChromeClient extends WebChromeClient{
	final InnerBrowserActivity activity;
	InnerBrowserChromeClient(InnerBrowserActivity activity) {
		this.activity=activity;
	}

	/**
	 * Not cancelable, so pressing OK is the only way to settle the alert.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok,
				new JsAlertOkListener(this,result));
		builder.create();
		builder.show();
		return true;
	}

	/**
	 * Cancelable: back or an outside tap cancels the dialog, and the cancel listener reports that
	 * to the script exactly like the Cancel button.
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setCancelable(true);
		builder.setPositiveButton(android.R.string.ok,
				new JsConfirmOkListener(this,result));
		builder.setNegativeButton(android.R.string.cancel,
				new JsConfirmCancelListener(this,result));
		builder.setOnCancelListener(new JsConfirmDismissListener(this,result));
		builder.setOnKeyListener(new JsConfirmKeyListener(this,result));
		builder.create();
		builder.show();

		return true;
	}
	
	/**
	 * On OK the typed text, possibly empty, goes back to the script; Cancel returns no value.
	 */
	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		final EditText input = new EditText(activity);
		builder.setView(input);
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok,
				new JsPromptOkListener(this,input,result));
		builder.setNegativeButton(android.R.string.cancel,
				new JsPromptCancelListener(this,result));
		builder.create();
		builder.show();
		return true;
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return super.onConsoleMessage(consoleMessage);
	}
}
