/*
 * Gives InnerBrowsertwoActivity native dialogs in place of the WebView's JavaScript alert, confirm
 * and prompt boxes. Every handler returns true, so WebView waits for the app to settle the
 * JsResult. The InnerBrowsertwo listener objects do that by calling confirm or cancel on the
 * result they were handed. Console messages keep the default handling.
 */
package com.syredor.hljbusinessalliance2;

import android.app.AlertDialog;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

class InnerBrowsertwoChromeClient extends  WebChromeClient {
	final InnerBrowsertwoActivity activity;
	InnerBrowsertwoChromeClient(InnerBrowsertwoActivity activity) {
		this.activity=activity;
	}
	/**
	 * The alert cannot be cancelled, so the script resumes only after OK is pressed.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok,
				new InnerBrowsertwoJsAlertOkListener(this,result));
		builder.create();
		builder.show();
		return true;
	}

	/**
	 * Back, an outside tap, the Cancel button and the back key listener all end in result.cancel,
	 * so the script sees one answer for every way of dismissing.
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setCancelable(true);
		builder.setPositiveButton(android.R.string.ok,
				new InnerBrowsertwoJsConfirmOkListener(this,result));
		builder.setNegativeButton(android.R.string.cancel,
				new InnerBrowsertwoJsConfirmCancelListener(this,result));
		builder.setOnCancelListener(new InnerBrowsertwoJsConfirmDismissListener(this,result));
		builder.setOnKeyListener(new InnerBrowsertwoJsConfirmKeyListener(this,result));
		builder.create();
		builder.show();

		return true;
	}

	/**
	 * The EditText's text is read only when OK is pressed; Cancel settles the prompt with no
	 * value.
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
				new InnerBrowsertwoJsPromptOkListener(this,input,result));
		builder.setNegativeButton(android.R.string.cancel,
				new InnerBrowsertwoJsPromptCancelListener(this,result));
		builder.create();
		builder.show();
		return true;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return super.onConsoleMessage(consoleMessage);
	}
}
